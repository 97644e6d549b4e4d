package com.android.customization.model.color

/** The colours shown in an option's preview swatch. */
class PreviewColors {
    var colors = IntArray(0)
}
