package render

/** Drawing options for a shaped icon. */
class IconDrawOptions {
    var antiAlias = true
}
