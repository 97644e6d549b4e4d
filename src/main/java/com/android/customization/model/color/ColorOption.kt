package com.android.customization.model.color

import org.json.JSONObject
import colors.ColorScheme
import colors.ColorStyle

/** A colour-theme option; wallpaper-seed options carry their light and dark schemes. */
open class ColorOption {
    lateinit var mLightColorScheme: ColorScheme
    lateinit var mDarkColorScheme: ColorScheme

    /** Where its colours come from ("preset" for the fixed ones), its index there and its theme style. */
    open val source: String get() = "preset"
    open val index: Int get() = 0
    open val style: ColorStyle get() = ColorStyle.TONAL_SPOT

    /** Whether the manager has this option applied. */
    fun isActive(manager: ColorManager): Boolean = manager.appliedOptions.contains(this)

    /** Its theme overlays: overlay key to hex colour. */
    open fun getJsonPackages(insert: Boolean): JSONObject = JSONObject()
}
