package theming

/** One of a theme's own icon shapes: its mask drawable. */
class ShapeItem(val drawable: Int)
