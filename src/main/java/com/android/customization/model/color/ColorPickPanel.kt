package com.android.customization.model.color

import com.android.colorpicker.ColorPickHueView
import com.android.colorpicker.ColorPickSatView

/** The custom-colour panel: hue and saturation views, and the option its colour goes to. */
class ColorPickPanel(@JvmField val colorHueView: ColorPickHueView, @JvmField val colorSatView: ColorPickSatView) {
    @JvmField
    var listener: Listener? = null

    /** The custom option being edited, its colour entry, and the section that shows it. */
    class Listener(
        @JvmField val controller: ColorSectionController,
        @JvmField val option: ColorOption,
        @JvmField val customInfo: ColorCustomOption.ColorCustomInfo
    ) {
        @JvmField
        var selection: ColorOption? = null
    }
}
