/*
 * Drives one theme download. start() asks Request to fetch the item's url into a zip file and
 * registers this object as the callback. On success, the zip's path and a target folder are handed
 * to IconPackDownloadTask.
 */
package app.theme.ui

import com.lib.request.DownloadCallback
import com.lib.request.Request
import com.welrovan.theme.store.ThemeDownloadActivity
import storage.AppPaths
import java.io.File

/** Downloads the download page's theme as <themePath>/<name>.zip, then unzips it into <themePath>/<name> (IconPackDownloadTask). */
class ThemeDownloadTaskHost(val activity: ThemeDownloadActivity) : DownloadCallback {
    fun start() {
        val item = activity.themeItem
        Request.download(activity, item.url, File(AppPaths.themePath, item.name + ".zip"), this)
    }

    override fun onSuccess(file: File) {
        // themePath is joined directly to the name here, while the zip path above goes through
        // File(parent, child), which inserts the separator itself.
        IconPackDownloadTask(this, file.path, AppPaths.themePath + activity.themeItem.name, activity).execute()
    }

    override fun onFailure(e: Exception) {
    }
}
