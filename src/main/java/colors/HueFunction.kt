/*
 * Function from a ColorInput to a hue in degrees, given as a lambda.
 */
package colors

import colors.ColorInput

fun interface HueFunction {
    fun compute(input: ColorInput): Double
}
