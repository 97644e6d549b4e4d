package com.welrovan.os14.launcher.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.welrovan.os14.launcher.R
import java.io.File

/**
 * A compose widget on the workspace with a picture of the user's choice. Tapping the picture
 * selects it and shows the button that picks a new one from the gallery.
 * (Kept to what the widget listeners need; the full widget extends ComposeWidgetView.)
 */
class NewComposeWidgetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val imageView: ImageView
    val pickButton: View
    var selectedImage: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.new_compose_widget_layout, this, true)
        imageView = findViewById(R.id.compose_widget_image)!!
        pickButton = findViewById(R.id.compose_widget_pick)!!
        imageFile(context, KEY_IMAGE).takeIf { it.exists() }?.let {
            imageView.setImageBitmap(BitmapFactory.decodeFile(it.path))
        }
        imageView.setOnClickListener(MultiActionClickListener(0, imageView, this))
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
        fun a(imageView: ImageView, view: NewComposeWidgetView) {
            view.selectedImage = imageView
            val size = maxOf(imageView.width, 1)
            view.pickButton.setOnClickListener(
                WidgetClickListener(view, imageView, imageView.drawable.toBitmap(size, maxOf(imageView.height, 1)), KEY_IMAGE)
            )
            view.pickButton.visibility = View.VISIBLE
        }
    }
}
