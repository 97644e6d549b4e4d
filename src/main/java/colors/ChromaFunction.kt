package colors

import d1.ColorInput

fun interface ChromaFunction {
    fun compute(input: ColorInput): Double
}
