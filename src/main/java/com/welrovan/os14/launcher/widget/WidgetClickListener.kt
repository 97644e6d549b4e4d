/*
 * Handles two kinds of click, fixed by which public constructor built the listener: picking a
 * gallery image for a compose widget view, or toggling a wallpaper's like state. The private
 * primary constructor keeps kind in step with what host, data and label hold, so each branch's
 * casts match the arguments its constructor took.
 */
package com.welrovan.os14.launcher.widget

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welrovan.os14.launcher.R

import imageselect.ActivityImagePickObservable
import themeui.WallpaperListAdapter

import beans.WallpaperInfo

import favorite.FavoriteStore

class WidgetClickListener private constructor(val kind: Int, val icon: ImageView, val host: Any, val data: Any, val label: Any) :
    View.OnClickListener {

    /**
     * Kind 0: the bitmap and the string travel with the image view to the gallery pick callback.
     */
    constructor(c: NewComposeWidgetView, b: ImageView, d: Bitmap, e: String) : this(
        kind = 0,
        icon = b,
        host = c,
        data = d,
        label = e
    ) {
    }

    constructor(c: WallpaperListAdapter, d: WallpaperInfo, b: ImageView, e: TextView) : this(
        kind = 1,
        icon = b,
        host = c,
        data = d,
        label = e
    ) {
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The widget's context must implement ActivityImagePickObservable, and the pick is
                // handed a callback built from this widget, the icon, the bitmap and the label.
                val widgetView = host as NewComposeWidgetView
                (widgetView.context as ActivityImagePickObservable).pickImage(
                    NewComposeWidgetView.GalleryPickCallback(widgetView, icon, data as Bitmap, label as String)
                )
            }
            else -> {
                val adapter = host as WallpaperListAdapter
                val info = data as WallpaperInfo
                val countView = label as TextView

                val likeIcon = icon
                var x = info.likeCount

                // Example: with liked false and likeCount 10, a tap shows the like icon, adds the
                // favorite, sets the count to 11 and flips liked to true; a second tap restores 10
                // and the unlike icon.
                if (info.liked) {
                    likeIcon.setImageResource(R.drawable.ic_widget_feed_unlike)
                    FavoriteStore.removeFavorite(adapter.context, info)
                    FavoriteStore.setFavorite(adapter.context, info.id, false)
                    info.likeCount = x - 1
                } else {
                    likeIcon.setImageResource(R.drawable.ic_widget_feed_like)
                    FavoriteStore.addFavorite(adapter.context, info)
                    FavoriteStore.setFavorite(adapter.context, info.id, true)
                    info.likeCount = x + 1
                }

                // The flag flips after the count changes, and the text view then shows the updated
                // count.
                info.liked = !info.liked
                x = info.likeCount
                countView.setText("" + x)
            }
        }
    }
}
