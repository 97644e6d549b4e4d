package com.welrovan.os14.notificationtoolbar

import android.app.Activity
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatActivity

/** Picks what each tab of the notification toolbar shows; the choices by tab key. */
class NotificationToolbarMoreActivity : AppCompatActivity() {
    @JvmField
    val tabValues = HashMap<String, String>()
    val hostActivity: Activity get() = this
    var gridAdapter: BaseAdapter? = null
}
