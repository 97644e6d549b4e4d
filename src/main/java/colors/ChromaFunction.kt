/*
 * Function from a ColorInput to a chroma, given as a lambda.
 */
package colors

import colors.ColorInput

fun interface ChromaFunction {
    fun compute(input: ColorInput): Double
}
