package com.welrovan.theme.store

import android.app.WallpaperManager
import androidx.appcompat.app.AppCompatActivity

/** Sets a wallpaper; applied tells whether it has been set. */
class WallpaperSetActivity : AppCompatActivity() {
    @JvmField
    var applied = false

    /** Sets the image the activity was started with as the wallpaper. */
    fun applyWallpaper() {
        val uri = intent?.data ?: return
        contentResolver.openInputStream(uri)?.use { WallpaperManager.getInstance(this).setStream(it) }
        applied = true
    }
}
