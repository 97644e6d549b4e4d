/*
 * Holds one decoration's settings with their starting values: enabled, unrotated, scale 1, opacity
 * 255, no offset, and a white ColorInfo fill.
 */
package com.iconlib.edit.studio.bean

/** A decoration laid on the icons. */
class Decoration {
    var name: String = ""
    var enabled: Boolean = true
    var rotation: Float = 0f
    var scale: Float = 1f
    var opacity: Float = 255f
    var offset: Offset = Offset()
    var target: Int = 0x101
    var displaymode: Int = 0
    var fillColor: Boolean = false
    var fill: ColorInfo = ColorInfo()

    class Offset {
        var dx: Float = 0f
        var dy: Float = 0f
    }
}
