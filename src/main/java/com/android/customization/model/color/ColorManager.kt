package com.android.customization.model.color

/** Knows which colour options are applied. */
class ColorManager {
    @JvmField
    val appliedOptions = ArrayList<ColorOption>()
}
