package com.welrovan.theme.store.view

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.theme.ui.WallpaperPreviewCallback
import beans.WallpaperInfo
import com.lib.request.DownloadCallback
import com.lib.request.Request
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import java.io.File

/** One page of the wallpaper detail: the wallpaper's picture, and how far its download has got. */
class WallpaperPreviewItemView(context: Context) : FrameLayout(context) {
    var wallpaper: WallpaperInfo? = null
    val image = ImageView(context)
    val progressText = TextView(context)

    init {
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(image, -1, -1)
        addView(progressText)
    }

    /** Shows a download's progress until it is done. */
    fun setProgress(progress: Int) {
        progressText.text = "$progress%"
        progressText.visibility = if (progress < 100) VISIBLE else GONE
    }

    fun show(file: File) {
        image.setImageBitmap(BitmapFactory.decodeFile(file.path))
    }

    /** Shows info's thumbnail, downloaded first when it isn't on the device yet. */
    fun bind(info: WallpaperInfo, activity: WallpaperDetailPagerActivity) {
        wallpaper = info
        val file = File(activity.cacheDir, "thumb_" + info.path)
        if (file.exists()) return show(file)
        Request.download(activity, info.WallpaperThumbUri, file, object : DownloadCallback {
            override fun onSuccess(file: File) {
                if (wallpaper === info) show(file)
            }

            override fun onFailure(e: Exception) {}
        }, WallpaperPreviewCallback(activity, this))
    }
}
