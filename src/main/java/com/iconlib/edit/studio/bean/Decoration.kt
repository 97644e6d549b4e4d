package com.iconlib.edit.studio.bean

/** A decoration laid on the icons. */
class Decoration {
    var name: String = ""
    var enabled: Boolean = true
}
