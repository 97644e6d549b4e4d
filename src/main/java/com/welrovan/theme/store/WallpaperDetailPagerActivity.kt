package com.welrovan.theme.store

import android.os.Bundle
import android.app.Activity
import com.welrovan.os14.launcher.R

class WallpaperDetailPagerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_detail_pager)
    }
}
