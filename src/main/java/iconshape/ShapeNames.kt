package x3

/** Icon shape names; the default shape leaves the theme's icons as they are. */
object ShapeDrawable {
    const val DEFAULT = "default"
    const val defaultShape = DEFAULT
}
