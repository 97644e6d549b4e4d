package compat

import android.os.Build

object DeviceCheck {
    /** API 31 (S) and up: ColorStateList.withLStar and the platform's wallpaper colour populations. */
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= 31
}
