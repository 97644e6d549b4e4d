package com.welrovan.theme.store.config

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import beans.ThemeDataBeans
import com.lib.request.DownloadCallback
import com.lib.request.Request
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.ThemeLatestView
import files.FileUtils
import org.json.JSONObject
import storage.AppPaths
import java.io.File

/** The store's theme catalogue as last fetched: theme_config.json beside the themes, or null before any. */
object ThemeConfigService {
    /** The catalogue file last saved by a fetch: the feeds reload when one arrives. */
    @JvmField
    val saved = MutableLiveData<File>()

    @JvmStatic
    fun loadConfig(): String? = File(AppPaths.THEME_FILE_PATH, "theme_config.json").takeIf { it.exists() }?.readText()

    /** The catalogue's themes as every store screen lists them; none before a fetch or when it can't be read. */
    @JvmStatic
    fun loadThemes(context: Context): List<ThemeDataBeans> =
        runCatching { ThemeLatestView.parseThemes(context, loadConfig()!!) }.getOrDefault(emptyList())

    /**
     * Fetches the store's catalogues from the store URL (a setting) into the files their readers
     * read: the themes beside the themes, the wallpapers, the super-folder backgrounds, the live wallpapers, the decorations, the photo frames
     * and the theme filter's keys in files, and the recommended app's picture under the name the theme catalogue gives it.
     */
    @JvmStatic
    fun fetch(context: Context) {
        val url = context.getString(R.string.store_url)
        val callback = object : DownloadCallback {
            override fun onSuccess(file: File) {
                saved.value = file
                if (file.name == "wallpapers.json") {
                    context.sendBroadcast(Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(context.packageName))
                }
                if (file.name == "theme_config.json") {
                    runCatching { JSONObject(file.readText()).getJSONObject("recommend").getString("file_name") }.getOrNull()
                        ?.let { Request.download(context, url + it, FileUtils.getFile(context, it), this) }
                }
            }
            override fun onFailure(e: Exception) {}
        }
        Request.download(context, url + "theme_config.json", File(AppPaths.THEME_FILE_PATH, "theme_config.json"), callback)
        for (name in arrayOf("wallpapers.json", "super_folder_bg.json", "live_wallpapers.json", "decorations.json", "frames.json", "theme_filters.json")) {
            Request.download(context, url + name, File(context.filesDir, name), callback)
        }
    }
}
