package tasks

import settings.ThemeSettings

/** Switches theming on or off off the main thread. */
class SettingsRunnable(private val settings: ThemeSettings, private val enabled: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        settings.setEnabled(enabled)
    }
}
