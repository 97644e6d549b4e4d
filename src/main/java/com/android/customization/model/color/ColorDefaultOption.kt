package com.android.customization.model.color

/** The system's own colours: applied alone, it turns the launcher's theming off. */
class ColorDefaultOption : ColorOption()
