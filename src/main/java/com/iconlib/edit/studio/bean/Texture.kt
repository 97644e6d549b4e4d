/*
 * Holds the texture's settings with their starting values: disabled, unrotated, scale 0.5, no
 * random rotation, and a white ColorInfo fill.
 */
package com.iconlib.edit.studio.bean

/** The texture laid over the icons. */
class Texture {
    var name: String = ""
    var enabled: Boolean = false
    var rotation: Float = 0f
    var scale: Float = 0.5f
    var randomRotation: Boolean = false
    var target: Int = 0x101
    var fillColor: Boolean = false
    var fill: ColorInfo = ColorInfo()
}
