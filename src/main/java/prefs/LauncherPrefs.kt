/*
 * Reads and writes the default shared preferences: the shape defaults to "circle" and the enable
 * flag defaults to false.
 */
package prefs

import android.content.Context
import android.preference.PreferenceManager

/** The launcher's icon-shape preferences. */
object LauncherPrefs {
    /**
     * The elvis keeps the result a non-null String even though getString's type allows null.
     */
    @JvmStatic
    fun getIconShape(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString("pref_icon_shape", "circle") ?: "circle"

    @JvmStatic
    fun isIconShapeEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_icon_shape_enable", false)

    /**
     * apply writes to disk in the background and returns nothing.
     */
    @JvmStatic
    fun setIconShapeEnabled(context: Context, enabled: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_icon_shape_enable", enabled).apply()
}
