package settings

import android.content.Context
import android.preference.PreferenceManager

/** The app's settings, read for a context. */
class SettingsManager private constructor() {
    private var context: Context? = null

    fun forContext(context: Context): SettingsManager {
        this.context = context
        return this
    }

    /** Whether tips are enabled (on by default). */
    fun isEnabled(): Boolean = PreferenceManager.getDefaultSharedPreferences(context!!).getBoolean("tips_enabled", true)

    companion object {
        private val instance = SettingsManager()

        @JvmStatic
        fun getInstance(): SettingsManager = instance
    }
}
