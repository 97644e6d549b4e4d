package prefs

import android.content.Context

/** Writes single values into the app's preference files. */
class PrefsStore(private val context: Context) {
    fun putString(file: String, key: String, value: String?) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun get(context: Context) = PrefsStore(context)
    }
}
