package iconshape

/** Shape names: the theme's own shape, and the one used for icons that must not take it. */
object IconShape {
    @JvmField
    var themeShape = "squircle"

    @JvmField
    var alternateShape = "circle"
}
