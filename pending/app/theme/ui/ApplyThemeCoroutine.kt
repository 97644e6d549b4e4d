package app.theme.ui

import com.android.customization.picker.data.config.LauncherResetConfig
import com.google.gson.JsonSyntaxException
import com.welrovan.theme.store.ThemePreviewActivity
import java.io.File
import layout.LauncherConfigLiveData
import layout.LayoutConfigRepository
import layout.LayoutJsonParser
import log.Logger
import logging.LoggerHolder
import paths.AppPaths
import validation.InvalidResult

/**
 * Loads launcher_layout_cfg.json from the theme's folder and posts it as the reset config only
 * when it lists widgets; every failure falls back to a default-constructed LauncherResetConfig.
 */
suspend fun ThemePreviewActivity.applyThemeCoroutine() {
    LauncherConfigLiveData.data
    val themePath = AppPaths.THEME_FILE_PATH
    val themeName = themeBean.mThemeName
    val logger = LoggerHolder.logger
    logger.tag("IconPackComposeUtils")
    Logger.debug()
    LayoutJsonParser.gson
    val themeDir = File(themePath, themeName)
    val configFile = File(themeDir, "launcher_layout_cfg.json")
    logger.tag("LauncherLayoutJsonParser")
    configFile.absolutePath
    Logger.debug()
    val config: LauncherResetConfig
    // A missing path and a directory both take the warning branch.
    if (configFile.exists() && configFile.isFile) {
        // Files above 10 KB are ignored
        if (configFile.length() > 10240L) {
            logger.tag("LauncherLayoutJsonParser")
            configFile.length()
            Logger.warn()
            config = LauncherResetConfig()
        } else {
            config = try {
                val json = configFile.readText(Charsets.UTF_8)
                val result = LayoutJsonParser.validate(json)
                // JSON that fails validation is rejected before Gson ever parses it.
                if (result is InvalidResult) {
                    logger.tag("LauncherLayoutJsonParser")
                    result.errors.joinToString(", ") { it.toString() }
                    Logger.warn()
                    LauncherResetConfig()
                } else {
                    try {
                        val parsed: LauncherResetConfig =
                            LayoutJsonParser.gson.fromJson(json, LauncherResetConfig::class.java)
                        logger.tag("LauncherLayoutJsonParser")
                        parsed.widgets.size
                        Logger.debug()
                        parsed
                    } catch (e: JsonSyntaxException) {
                        LoggerHolder.logger.tag("LauncherLayoutJsonParser")
                        Logger.error()
                        LauncherResetConfig()
                    }
                }
            } catch (e: Exception) {
                LoggerHolder.logger.tag("LauncherLayoutJsonParser")
                Logger.error()
                LauncherResetConfig()
            }
        }
    } else {
        logger.tag("LauncherLayoutJsonParser")
        Logger.warn()
        config = LauncherResetConfig()
    }
    // A config without widgets is not posted, so the previous reset config stays in place.
    if (config.widgets.isNotEmpty()) {
        LoggerHolder.logger.tag("IconPackComposeUtils")
        config.widgets.size
        Logger.debug()
        // postValue hands the value to observers on the main thread, so this need not run there.
        LayoutConfigRepository.instance.configState().resetConfig.postValue(config)
    } else {
        LoggerHolder.logger.tag("IconPackComposeUtils")
        Logger.debug()
    }
}
