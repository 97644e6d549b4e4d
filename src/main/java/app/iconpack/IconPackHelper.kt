package app.iconpack

import android.content.Context

/** The icon pack in use, as stored in icon_pack_prefs. */
class IconPackHelper private constructor(private val context: Context) {
    fun isEnabled() = !context.getSharedPreferences("icon_pack_prefs", 0).getString("icon_pack_name", null).isNullOrEmpty()

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = IconPackHelper(context.applicationContext)
    }
}
