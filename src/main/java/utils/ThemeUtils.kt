package utils

import android.content.Context
import android.content.Intent

/** The icon editor's changes: each one is announced to the app, so open previews redraw. */
object ThemeUtils {
    const val ACTION_ICON_CONFIG_CHANGED = "com.welrovan.os14.launcher.ICON_CONFIG_CHANGED"

    @JvmStatic
    fun notifyConfigChanged(context: Context) {
        context.sendBroadcast(Intent(ACTION_ICON_CONFIG_CHANGED).setPackage(context.packageName))
    }
}
