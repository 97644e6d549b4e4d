package com.android.customization.model.color

import u0.ColorScheme

/** A colour-theme option; wallpaper-seed options carry their light and dark schemes. */
open class ColorOption {
    lateinit var mLightColorScheme: ColorScheme
    lateinit var mDarkColorScheme: ColorScheme

    /** Whether the manager has this option applied. */
    fun isActive(manager: ColorManager): Boolean = manager.appliedOptions.contains(this)
}
