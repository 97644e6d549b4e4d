package com.liveeffectlib.wallpaper

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** The user's live wallpapers; mine/local lists the saved ones, deletable lets them be removed. */
class MineWallpaperRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var isMine = false
    var isLocal = false
    var isDeletable = false
    val wallpapers = ArrayList<File>()

    fun loadWallpapers() {
        wallpapers.clear()
        if (isMine && isLocal) File(context.filesDir, "live_wallpaper").listFiles()?.let { wallpapers.addAll(it) }
        adapter?.notifyDataSetChanged()
    }
}
