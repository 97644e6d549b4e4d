/*
 * Raises value to min when below it; a NaN value returns unchanged.
 */
package math

object Clamp {
    @JvmStatic
    fun clampMin(value: Float, min: Float): Float = if (value < min) min else value
}
