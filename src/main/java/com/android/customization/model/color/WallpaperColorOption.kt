package com.android.customization.model.color

import colors.ColorStyle

/** An option seeded from a wallpaper colour in one style, with its theme overlay values. */
class WallpaperColorOption(
    val overlays: HashMap<String, String>,
    val isDefault: Boolean,
    override val source: String,
    override val style: ColorStyle,
    override val index: Int,
    val previewColors: PreviewColors
) : ColorOption() {
    override fun getJsonPackages(insert: Boolean) = org.json.JSONObject(overlays as Map<*, *>)
}
