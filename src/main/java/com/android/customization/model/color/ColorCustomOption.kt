package com.android.customization.model.color

/** A preset option: foreground and background colour entries and a name; may group child options. */
class ColorCustomOption(
    val foregroundColors: ArrayList<ColorCustomInfo>,
    val backgroundColors: ArrayList<ColorCustomInfo>,
    val name: String
) : ColorOption() {
    var tag: String = ""
    var iconpack_name: String? = null
    val colorOptionsChilds = ArrayList<ColorOption>()

    /** type: color_normal, color_source, line_gradient, color_custom or color_random. */
    class ColorCustomInfo(val type: String, var colors: IntArray, var positions: FloatArray? = null)
}
