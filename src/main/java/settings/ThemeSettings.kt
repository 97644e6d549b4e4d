package settings

import android.content.Context
import android.content.pm.ProviderInfo
import provider.UriBuilder
import state.EnabledState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Whether the launcher's colour theming is on (the "applied" flag the injector reads), and where its settings are stored. */
class ThemeSettings private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("customization", Context.MODE_PRIVATE)
    @JvmField val executor: ExecutorService = EXECUTOR
    @JvmField val enabledState = EnabledState(this)
    @JvmField val providerHelper = ProviderHelper(context)

    fun isEnabled() = prefs.getBoolean("applied", false)

    fun setEnabled(enabled: Boolean) = prefs.edit().putBoolean("applied", enabled).commit()

    /** The customization provider: its registration and its row URIs. */
    class ProviderHelper(context: Context) : UriBuilder(context.packageName + ".customization") {
        @JvmField val providerInfo: ProviderInfo? = context.packageManager.resolveContentProvider(authority, 0)
    }

    companion object {
        /** One worker runs the settings' writes in order. */
        private val EXECUTOR = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun getInstance(context: Context) = ThemeSettings(context)
    }
}
