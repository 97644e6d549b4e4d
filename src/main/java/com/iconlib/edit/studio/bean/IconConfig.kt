package com.iconlib.edit.studio.bean

/** The icon studio's settings: the icon pack in use (its name, empty for the default icons). */
data class IconConfig(val iconPack: String = "")
