package com.welrovan.theme.store

import android.content.Context
import android.util.AttributeSet

/** The wallpaper store's latest page; reload() reads it again. */
class WallpaperLatestView(context: Context, attrs: AttributeSet?) : WallpaperCategoryView(context, attrs)
