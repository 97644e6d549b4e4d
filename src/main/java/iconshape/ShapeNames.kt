package iconshape

/** Icon shape names; the default shape leaves the theme's icons as they are. */
object ShapeNames {
    const val DEFAULT = "default"
    const val defaultShape = DEFAULT
}
