package model

import android.graphics.Bitmap

/** An app icon of a theme preview: its label, the theme's bitmap and the icon the chosen shape makes of it. */
class ThemeItem(var label: String?, var iconName: String?, var packageName: String?, var bitmap: Bitmap?) {
    var icon: Bitmap? = null
}
