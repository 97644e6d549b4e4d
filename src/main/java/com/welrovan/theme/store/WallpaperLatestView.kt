package com.welrovan.theme.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.BoundCallback
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.view.WallpaperFeedView

/**
 * The store's wallpaper page: the live wallpapers (their "more" opens the live tab), the way to the
 * wallpaper tabs, and the store's wallpapers in two columns, each opening its detail.
 */
class WallpaperLatestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabView(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.wallpaper_latest_view, this, true)
    }

    val list: WallpaperFeedView = findViewById(R.id.wallpaper_latest_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        list.layoutManager = GridLayoutManager(context, 2)
        findViewById<View>(R.id.wallpaper_categories).setOnClickListener {
            context.startActivity(Intent(context, WallpaperTabActivity::class.java).putExtra("page", 1))
        }
    }

    /** Shows the store's wallpapers again. */
    fun reload() {
        BoundCallback(list, 14).invoke(null)
    }
}
