package com.android.wallpaper.util

import android.content.res.Resources

/**
 * The system's own (Material You) palettes: a shade index (0 to 12, shades 0, 10, 50, 100 … 1000) to the colour
 * resource of accent1, accent2, accent3, neutral1 or neutral2; 0 before Android 12.
 */
object ColorSubScheme {
    private val SHADES = intArrayOf(0, 10, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000)

    private fun id(palette: String, index: Int) = Resources.getSystem().getIdentifier("system_${palette}_${SHADES[index]}", "color", "android")

    @JvmStatic fun accent1(index: Int) = id("accent1", index)
    @JvmStatic fun accent2(index: Int) = id("accent2", index)
    @JvmStatic fun accent3(index: Int) = id("accent3", index)
    @JvmStatic fun neutral1(index: Int) = id("neutral1", index)
    @JvmStatic fun neutral2(index: Int) = id("neutral2", index)
}
