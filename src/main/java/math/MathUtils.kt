/*
 * Rounds to the nearest Int, halves upward; a NaN value throws.
 */
package math

import kotlin.math.roundToInt

object MathUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
