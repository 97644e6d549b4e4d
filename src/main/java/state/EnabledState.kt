package state

import settings.ThemeSettings

/** The theming switch as the settings hold it now. */
class EnabledState(private val settings: ThemeSettings) {
    fun isOn() = settings.isEnabled()
}
