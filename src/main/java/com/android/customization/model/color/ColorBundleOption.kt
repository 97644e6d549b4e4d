package com.android.customization.model.color

/** A bundled colour option. */
class ColorBundleOption : ColorOption()
