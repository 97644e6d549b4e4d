package app.icons

/** The settings of the icon pack in use. */
class IconPackConfig {
    var strokeOption: StrokeOption? = null

    /** The stroke drawn around icons: its colour, type and whether it follows the icon's shape. */
    class StrokeOption {
        var strokeColor: Int = 0
        var strokeType: Int = 0
        var strokeShape: Boolean = false
    }
}
