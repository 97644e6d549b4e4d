/*
 * Crops and sets a picture as the wallpaper. onCreate decodes the picture at the intent's data URI
 * on a TaskExecutor worker and posts a main-looper MultiTaskRunnable for one second later with the
 * same request. When decoding ends, the main thread clears currentLoadRequest, hides the progress
 * view and shows the picture. The set button stays disabled unless a bitmap decoded; when tapped
 * it crops to the suggested wallpaper size, sets the result and finishes.
 */
package com.android.wallpaperpicker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.crop.CropLoadRequest
import app.task.TaskExecutor
import app.tasks.MultiTaskRunnable
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.util.WallpaperUtils

/**
 * Crop screen: loads the picture it is given in the background (currentLoadRequest), showing its
 * progress view when that takes over a second; its set button crops the picture to the wallpaper's
 * size and sets it.
 */
class WallpaperCropActivity : Activity() {
    /**
     * Non-null only while the decode is pending; the UI-thread callback sets it back to null.
     */
    var currentLoadRequest: CropLoadRequest? = null
    lateinit var progressView: ProgressBar
    private var picture: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_crop)
        progressView = findViewById(R.id.crop_progress)
        val set = findViewById<View>(R.id.crop_set)
        val request = CropLoadRequest(intent.data)
        currentLoadRequest = request
        Handler(Looper.getMainLooper()).postDelayed(MultiTaskRunnable(10, this, request), 1000)
        TaskExecutor.execute {
            // Any failure, such as a null data URI, no stream or undecodable bytes, is caught by
            // runCatching and becomes a null bitmap.
            val bitmap = runCatching { contentResolver.openInputStream(request.uri!!)!!.use(BitmapFactory::decodeStream) }.getOrNull()
            runOnUiThread {
                currentLoadRequest = null
                progressView.visibility = View.GONE
                picture = bitmap
                findViewById<ImageView>(R.id.crop_image).setImageBitmap(bitmap)
                set.isEnabled = bitmap != null
            }
        }
        // This runs before the worker's callback can, because runOnUiThread from a worker queues
        // the callback behind onCreate on the main thread, so the callback's setting is the one
        // that stays.
        set.isEnabled = false
        set.setOnClickListener {
            val size = WallpaperUtils.getWallpaperSuggest(resources, windowManager)
            // picture is non-null here, since the button is only enabled when a bitmap decoded.
            WallpaperUtils.realSetWallpaper(this, WallpaperUtils.cropWallpaperBitmap(picture!!, size, null), size)
            finish()
        }
    }
}
