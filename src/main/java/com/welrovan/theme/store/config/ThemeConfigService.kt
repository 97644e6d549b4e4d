package com.welrovan.theme.store.config

import storage.AppPaths
import java.io.File

/** The store's theme catalogue as last fetched: theme_config.json beside the themes, or null before any. */
object ThemeConfigService {
    @JvmStatic
    fun loadConfig(): String? = File(AppPaths.THEME_FILE_PATH, "theme_config.json").takeIf { it.exists() }?.readText()
}
