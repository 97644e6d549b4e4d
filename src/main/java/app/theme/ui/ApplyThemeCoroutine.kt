/*
 * Reads a launcher layout config from launcher_layout_cfg.json in the current theme's folder under
 * AppPaths.THEME_FILE_PATH. When the config lists widgets, it is posted as the resetConfig of
 * LayoutConfigRepository's config state. A missing, oversized or invalid file, a Gson syntax
 * error, or any other exception inside the read block falls back to a default
 * LauncherResetConfig() instead of propagating. ApplyThemeCoroutine wraps the call as a suspend
 * lambda taking a CoroutineScope, for a given ThemePreviewActivity.
 */
package app.theme.ui

import app.dispatch2.MultiTargetWrapper
import com.android.customization.picker.data.config.LauncherResetConfig
import com.google.gson.JsonSyntaxException
import com.welrovan.theme.store.ThemePreviewActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import layout.LauncherConfigLiveData
import layout.LayoutConfigRepository
import layout.LayoutJsonParser
import logging.LoggerHolder
import storage.AppPaths
import validation.InvalidResult

suspend fun ThemePreviewActivity.applyThemeCoroutine() {
    LauncherConfigLiveData.data
    val themePath = AppPaths.THEME_FILE_PATH
    val themeName = themeBean.mThemeName
    val logger = LoggerHolder.logger
    logger.setTagForAll("IconPackComposeUtils")
    MultiTargetWrapper.logDebug()
    LayoutJsonParser.gson
    val themeDir = File(themePath, themeName)
    // For a theme named Ocean, the file read is THEME_FILE_PATH/Ocean/launcher_layout_cfg.json.
    val configFile = File(themeDir, "launcher_layout_cfg.json")
    logger.setTagForAll("LauncherLayoutJsonParser")
    configFile.absolutePath
    MultiTargetWrapper.logDebug()
    val config: LauncherResetConfig
    // A directory with that name counts as missing and takes the default branch.
    if (configFile.exists() && configFile.isFile) {
        // Files above 10 KB are ignored
        if (configFile.length() > 10240L) {
            // The bound is strict: a 10240-byte file is still parsed, while a 10241-byte one gets
            // the default without being read.
            logger.setTagForAll("LauncherLayoutJsonParser")
            configFile.length()
            MultiTargetWrapper.logWarning()
            config = LauncherResetConfig()
        } else {
            config = try {
                val json = configFile.readText(Charsets.UTF_8)
                // Validation runs on the raw text first, so an InvalidResult rejects the file
                // before Gson ever parses it.
                val result = LayoutJsonParser.validate(json)
                if (result is InvalidResult) {
                    logger.setTagForAll("LauncherLayoutJsonParser")
                    result.errors.joinToString(", ") { it.toString() }
                    MultiTargetWrapper.logWarning()
                    LauncherResetConfig()
                } else {
                    // This inner catch handles only JsonSyntaxException; any other exception from
                    // fromJson reaches the outer catch, which also yields the default.
                    try {
                        val parsed: LauncherResetConfig =
                            LayoutJsonParser.gson.fromJson(json, LauncherResetConfig::class.java)
                        logger.setTagForAll("LauncherLayoutJsonParser")
                        parsed.widgets.size
                        MultiTargetWrapper.logDebug()
                        parsed
                    } catch (e: JsonSyntaxException) {
                        LoggerHolder.logger.setTagForAll("LauncherLayoutJsonParser")
                        MultiTargetWrapper.logError()
                        LauncherResetConfig()
                    }
                }
            } catch (e: Exception) {
                LoggerHolder.logger.setTagForAll("LauncherLayoutJsonParser")
                MultiTargetWrapper.logError()
                LauncherResetConfig()
            }
        }
    } else {
        logger.setTagForAll("LauncherLayoutJsonParser")
        MultiTargetWrapper.logWarning()
        config = LauncherResetConfig()
    }
    // Only a config with at least one widget is posted; a default whose widgets list is empty
    // results in no post at all.
    if (config.widgets.isNotEmpty()) {
        LoggerHolder.logger.setTagForAll("IconPackComposeUtils")
        config.widgets.size
        MultiTargetWrapper.logDebug()
        LayoutConfigRepository.instance.configState().resetConfig.postValue(config)
    } else {
        LoggerHolder.logger.setTagForAll("IconPackComposeUtils")
        MultiTargetWrapper.logDebug()
    }
}

/** The coroutine body that runs applyThemeCoroutine for the activity. */
class ApplyThemeCoroutine(val activity: ThemePreviewActivity, val cont: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.applyThemeCoroutine()
    }
}
