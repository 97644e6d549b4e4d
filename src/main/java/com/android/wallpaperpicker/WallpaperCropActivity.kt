package com.android.wallpaperpicker

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import app.crop.CropLoadRequest

/** Crop screen: shows its progress view while the current load request runs. */
class WallpaperCropActivity : Activity() {
    var currentLoadRequest: CropLoadRequest? = null
    lateinit var progressView: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressView = ProgressBar(this)
        setContentView(progressView)
    }
}
