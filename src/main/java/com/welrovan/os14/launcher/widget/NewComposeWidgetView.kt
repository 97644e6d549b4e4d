package com.welrovan.os14.launcher.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.window.area.DispatchRunnable
import app.compat2.RunnableAdapter
import com.welrovan.os14.launcher.R
import com.welrovan.os14.slidingmenu.BaseActivity
import java.io.File
import task.WallpaperObserver

/**
 * A compose widget on the workspace with a picture of the user's choice. Tapping the picture
 * selects it and shows the button that picks a new one from the gallery. Its colours follow the theme's adapter
 * colours, read again from the wallpaper when it changes (DispatchRunnable 27).
 */
class NewComposeWidgetView(context: Context, attrs: AttributeSet?) : ComposeWidgetView(context, attrs), WallpaperObserver {
    val imageView: ImageView
    val pickButton: View
    var selectedImage: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.new_compose_widget_layout, mWidgetContainer, true)
        imageView = findViewById(R.id.compose_widget_image)!!
        pickButton = findViewById(R.id.compose_widget_pick)!!
        imageFile(context, KEY_IMAGE).takeIf { it.exists() }?.let {
            imageView.setImageBitmap(BitmapFactory.decodeFile(it.path))
        }
        imageView.setOnClickListener(MultiActionClickListener(0, imageView, this))
    }

    private val wallpaperChanged = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            post(DispatchRunnable(this@NewComposeWidgetView, 27))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(wallpaperChanged, IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
    }

    override fun onDetachedFromWindow() {
        context.unregisterReceiver(wallpaperChanged)
        super.onDetachedFromWindow()
    }

    override fun getTitle() = context.getString(R.string.compose_widget_title)

    /** The wallpaper's colours are read again; the launcher's widgets then take them (RunnableAdapter 20). */
    override fun onWallpaperChange() {
        Thread(RunnableAdapter(context as BaseActivity, 20)).start()
    }

    override fun updateIconColor() {
        (pickButton as TextView).setTextColor(getColorByRole((pickButton as TextView).currentTextColor, "primary"))
    }

    /** Told the image the gallery gave for [icon]: shows and keeps it under [key]. */
    class GalleryPickCallback(val view: NewComposeWidgetView, val icon: ImageView, val bitmap: Bitmap, val key: String) {
        fun onImagePicked(picked: Bitmap?) {
            if (picked == null) {
                icon.setImageBitmap(bitmap)
                return
            }
            icon.setImageBitmap(picked)
            val file = imageFile(view.context, key)
            file.parentFile!!.mkdirs()
            file.outputStream().use { picked.compress(Bitmap.CompressFormat.PNG, 100, it) }
            view.pickButton.visibility = View.GONE
        }
    }

    companion object {
        const val KEY_IMAGE = "compose_widget_image"

        fun imageFile(context: Context, key: String) = File(context.filesDir, "compose_widget/$key.png")

        /** The picture [imageView] of [view] was tapped: it becomes the one the pick button replaces. */
        @JvmStatic
        fun selectImage(imageView: ImageView, view: NewComposeWidgetView) {
            view.selectedImage = imageView
            val size = maxOf(imageView.width, 1)
            view.pickButton.setOnClickListener(
                WidgetClickListener(view, imageView, imageView.drawable.toBitmap(size, maxOf(imageView.height, 1)), KEY_IMAGE)
            )
            view.pickButton.visibility = View.VISIBLE
        }
    }
}
