package com.android.wallpaper.util

import android.content.res.Resources

/**
 * The system's own (Material You) palettes: a shade index (0 to 12, shades 0, 10, 50, 100 … 1000) to the colour
 * resource of accent1 (a), accent2 (b), accent3 (c), neutral1 (d) or neutral2 (e); 0 before Android 12.
 */
object ColorSubScheme {
    private val SHADES = intArrayOf(0, 10, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000)

    private fun id(palette: String, index: Int) = Resources.getSystem().getIdentifier("system_${palette}_${SHADES[index]}", "color", "android")

    @JvmStatic fun a(index: Int) = id("accent1", index)
    @JvmStatic fun b(index: Int) = id("accent2", index)
    @JvmStatic fun c(index: Int) = id("accent3", index)
    @JvmStatic fun d(index: Int) = id("neutral1", index)
    @JvmStatic fun e(index: Int) = id("neutral2", index)
}
