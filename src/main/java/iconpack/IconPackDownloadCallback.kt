package iconpack

import app.receivers.ThemeUnzipTask
import com.lib.request.DownloadCallback
import java.io.File

/** A theme's icon pack downloaded as file: it is unzipped into folder. */
class IconPackDownloadCallback(val folder: File, val file: File) : DownloadCallback {
    override fun onSuccess(file: File) {
        ThemeUnzipTask(file.path, folder.path, null).execute()
    }

    override fun onFailure(e: Exception) {
    }
}
