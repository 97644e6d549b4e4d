package styles

import androidx.palette.graphics.Palette

/** A free-style look coloured from a palette. */
open class StyleBase {
    var palette: Palette? = null
}
