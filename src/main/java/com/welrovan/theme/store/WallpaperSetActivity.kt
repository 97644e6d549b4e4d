package com.welrovan.theme.store

import androidx.appcompat.app.AppCompatActivity

/** Sets a wallpaper; applied tells whether it has been set. */
class WallpaperSetActivity : AppCompatActivity() {
    @JvmField
    var applied = false
}
