package styles

/** A style the free-style screen lists: selectable, drawn in a theme. */
open class StyleItem : StyleBase() {
    var selected = false
    var theme = 0
}
