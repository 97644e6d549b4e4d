/*
 * Extends the theme unzip task so that, after the base result is handled, it reads
 * icon_color_adapter.json from the current theme's folder and downloads the icon pack that file
 * names. The JSON is parsed with Gson into IconColorOptionBean. If the file is missing, the bean
 * is null or iconpack_url is empty, nothing is downloaded.
 */
package app.theme.ui

import com.android.wallpaper.util.IconColorOptionBean
import com.google.gson.Gson
import com.welrovan.theme.store.ThemeDownloadActivity
import com.lib.request.ResourceFiles
import com.lib.request.Request

import app.receivers.ThemeUnzipTask
import storage.AppPaths
import iconpack.IconPackDownloadCallback

import java.io.File

class IconPackDownloadTask(
    val owner: ThemeDownloadTaskHost,
    path: String,
    fileName: String,
    activity: ThemeDownloadActivity
) : ThemeUnzipTask(path, fileName, activity) {

    override fun onResult(result: Long?) {
        super.onResult(result)
        val activity = owner.activity
        val themeName = activity.themeItem.name
        val themePath = File(AppPaths.themePath + "/" + themeName).absolutePath
        val jsonFile = File(File(themePath), "icon_color_adapter.json")
        if (jsonFile.exists()) {
            val bean = Gson().fromJson(
                jsonFile.readText(Charsets.UTF_8),
                IconColorOptionBean::class.java
            )
            val url = bean?.iconpack_url ?: ""
            if (url.length > 0) {
                // The file name is the last URL segment cut at its first dot, so a URL ending in
                // /blue.icons.zip yields blue.
                val name = url.split("/").last().split(".")[0]
                val folder = ResourceFiles.getDownloadDir(activity, "icon_color_adapter_pack")
                val file = File(folder, name)
                Request.download(
                    activity,
                    url,
                    file,
                    IconPackDownloadCallback(folder, file)
                )
            }
        }
    }

    override fun onPostExecute(result: Any?) {
        // result must be a Long or null, because any other type makes the cast throw.
        onResult(result as Long?)
    }
}
