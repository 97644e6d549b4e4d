package com.liblauncher.freestyle

import androidx.appcompat.app.AppCompatActivity
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import styles.StyleBase
import styles.StylePreview

/** The free-style settings screen. */
class FreeStyleSettingActivity : AppCompatActivity() {
    @JvmField var styleAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var widgetId = 0
    @JvmField var styleData: Any? = null
    @JvmField var currentStyle: StyleBase? = null
    @JvmField var theme = 0
    @JvmField var palette: Palette? = null
    @JvmField var preview: StylePreview? = null

    companion object {
        @JvmField var sInitMarker = 0
    }
}
