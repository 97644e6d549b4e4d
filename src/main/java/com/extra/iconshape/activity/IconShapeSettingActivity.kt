package com.extra.iconshape.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import app.tasks2.TaskRunnable
import iconshape.IconShapeHelper
import model.AppInfo2

/** Previews the apps' icons in the chosen icon shape. */
class IconShapeSettingActivity : Activity() {
    var iconsRefreshed = false
    val themedIcons = ArrayList<Bitmap>()
    val originalIcons = ArrayList<Bitmap>()
    val iconShapeHelper = IconShapeHelper()
    val iconViews = ArrayList<ImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this)
        for (info in appList) {
            originalIcons.add(info.icon)
            val view = ImageView(this)
            view.setImageBitmap(info.icon)
            iconViews.add(view)
            list.addView(view)
        }
        setContentView(list)
        Thread(TaskRunnable(this, 13)).start()
    }

    companion object {
        @JvmField
        val appList = ArrayList<AppInfo2>()
    }
}
