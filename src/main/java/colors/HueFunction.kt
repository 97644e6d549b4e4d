package colors

import d1.ColorInput

fun interface HueFunction {
    fun compute(input: ColorInput): Double
}
