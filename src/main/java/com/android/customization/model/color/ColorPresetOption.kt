package com.android.customization.model.color

/** A preset colour option. */
class ColorPresetOption : ColorOption()
