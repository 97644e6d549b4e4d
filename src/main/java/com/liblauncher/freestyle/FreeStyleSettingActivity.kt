package com.liblauncher.freestyle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

/** The free-style settings screen. */
class FreeStyleSettingActivity : AppCompatActivity() {
    @JvmField var styleAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var widgetId = 0
    @JvmField var styleData: Any? = null
}
