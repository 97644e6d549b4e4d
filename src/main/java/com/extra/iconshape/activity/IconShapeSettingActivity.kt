/*
 * Builds its screen in code: a switch bound to the icon-shape preference above a row with one
 * ImageView per app. onCreate copies LauncherModel.sBgAllApps into the shared appList and adds
 * each app's icon and view in the same order, so index i in appList, originalIcons and iconViews
 * is the same app. A TaskRunnable of kind 13 runs on a new thread at start and after each toggle.
 */
package com.extra.iconshape.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import app.tasks2.TaskRunnable
import com.material.widget.Switch
import com.welrovan.os14.launcher.LauncherModel
import iconshape.IconShapeHelper
import model.AppInfo2
import prefs.LauncherPrefs

/** Previews the apps' icons in the chosen icon shape; the switch turns the shape on or off and previews again. */
class IconShapeSettingActivity : Activity() {
    var iconsRefreshed = false
    val themedIcons = ArrayList<Bitmap>()
    val originalIcons = ArrayList<Bitmap>()
    val iconShapeHelper = IconShapeHelper()
    val iconViews = ArrayList<ImageView>()
    lateinit var shapeSwitch: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // appList is static and outlives the activity, so clearing it first stops a re-created
        // activity from listing every app twice.
        appList.clear()
        appList.addAll(LauncherModel.sBgAllApps)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        shapeSwitch = Switch(this, null)
        shapeSwitch.checked = LauncherPrefs.isIconShapeEnabled(this)
        // The thumb is placed to match the loaded state: 1 for on, 0 for off.
        shapeSwitch.thumbPosition = if (shapeSwitch.checked) 1f else 0f
        shapeSwitch.setOnClickListener {
            // The click flips the switch and then saves its new state, so the preference always
            // matches what the switch shows.
            shapeSwitch.setChecked(!shapeSwitch.checked)
            LauncherPrefs.setIconShapeEnabled(this, shapeSwitch.checked)
            Thread(TaskRunnable(this, 13)).start()
        }
        val density = resources.displayMetrics.density
        // 56 by 32 dp in pixels, for example 168 by 96 at density 3.
        root.addView(shapeSwitch, LinearLayout.LayoutParams((56 * density).toInt(), (32 * density).toInt()))
        val list = LinearLayout(this)
        for (info in appList) {
            originalIcons.add(info.icon)
            val view = ImageView(this)
            view.setImageBitmap(info.icon)
            iconViews.add(view)
            list.addView(view)
        }
        root.addView(list)
        setContentView(root)
        Thread(TaskRunnable(this, 13)).start()
    }

    companion object {
        @JvmField
        val appList = ArrayList<AppInfo2>()
    }
}
