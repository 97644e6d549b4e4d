package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beans.WallpaperInfo

/** The live-wallpaper feed widget on the workspace: a spinner until its wallpapers arrive. */
class LiveWallpaperFeedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    class Binding(val loadingView: ProgressBar, val list: RecyclerView)

    val wallpapers = ArrayList<WallpaperInfo>()
    val feedAdapter = NameAdapter { wallpapers.map { it.name } }
    val binding = Binding(ProgressBar(context), RecyclerView(context))

    init {
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = feedAdapter
        addView(binding.list)
        addView(binding.loadingView)
    }
}
