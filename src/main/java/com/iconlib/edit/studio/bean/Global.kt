package com.iconlib.edit.studio.bean

/** Settings shared by all layers. */
class Global {
    var shuffle_decoration: Boolean = false
}
