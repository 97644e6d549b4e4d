package com.liveeffectlib.wallpaper

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import androidx.activity.result.ChangeListener
import androidx.recyclerview.widget.RecyclerView
import app.receivers.PackageChangeCallback
import java.io.File

/**
 * The user's live wallpapers; mine/local lists the saved ones, local also the device's live wallpapers (its wallpaper
 * apps' services), listed again while shown when one is added or removed; deletable lets them be removed.
 */
class MineWallpaperRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var isMine = false
    var isLocal = false
    var isDeletable = false
    val wallpapers = ArrayList<Any>()
    private val packageChanges = PackageChangeCallback(context, ChangeListener(this, 21))

    fun loadWallpapers() {
        wallpapers.clear()
        if (isMine && isLocal) File(context.filesDir, "live_wallpaper").listFiles()?.let { wallpapers.addAll(it) }
        if (isLocal) wallpapers.addAll(context.packageManager.queryIntentServices(Intent(WallpaperService.SERVICE_INTERFACE), 0))
        adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.getSystemService(LauncherApps::class.java).registerCallback(packageChanges)
    }

    override fun onDetachedFromWindow() {
        context.getSystemService(LauncherApps::class.java).unregisterCallback(packageChanges)
        super.onDetachedFromWindow()
    }
}
