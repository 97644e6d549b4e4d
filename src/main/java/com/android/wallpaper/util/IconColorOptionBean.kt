package com.android.wallpaper.util

/** A theme's icon_color_adapter.json: the icon pack that goes with the theme. */
class IconColorOptionBean {
    var iconpack_url: String? = null
}
