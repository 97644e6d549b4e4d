package com.android.customization.model.color

import org.json.JSONObject

/** A preset option: foreground and background colour entries and a name; may group child options. */
class ColorCustomOption(
    val foregroundColors: ArrayList<ColorCustomInfo>,
    val backgroundColors: ArrayList<ColorCustomInfo>,
    val name: String
) : ColorOption() {
    var tag: String = ""
    var iconpack_name: String? = null
    val colorOptionsChilds = ArrayList<ColorOption>()

    /** The first two foreground colours become the system palette and the accent. */
    override fun getJsonPackages(insert: Boolean): JSONObject {
        val json = JSONObject()
        listOf("android.theme.customization.system_palette", "android.theme.customization.accent_color").forEachIndexed { i, key ->
            foregroundColors.getOrNull(i)?.let { json.put(key, String.format("%06X", it.colors[0] and 0xFFFFFF)) }
        }
        return json
    }

    /** type: color_normal, color_source, line_gradient, color_custom or color_random. */
    class ColorCustomInfo(val type: String, var colors: IntArray, var positions: FloatArray? = null)
}
