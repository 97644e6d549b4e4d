package com.android.wallpaper.util

import com.android.customization.model.color.ColorCustomOption
import iconpack.IconPackConfig

/**
 * A theme's icon_color_adapter.json: the icon pack that goes with the theme, and its icon theme: the
 * icon theme's package (when not the theme's own), its colour infos and the stroke round the icons.
 */
class IconColorOptionBean {
    var iconpack_url: String? = null
    var theme_pkg: String? = null
    var color_infos: List<ColorCustomOption.ColorCustomInfo>? = null
    var stroke: IconPackConfig.StrokeOption? = null
}
