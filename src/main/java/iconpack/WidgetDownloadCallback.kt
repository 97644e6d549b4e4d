package iconpack

import com.lib.request.DownloadCallback
import java.io.File

/** A widget resource downloaded: the widget is applied; a failed download applies nothing. */
class WidgetDownloadCallback(val applyCallback: WidgetApplyCallback) : DownloadCallback {
    override fun onSuccess(file: File) {
        applyCallback()
    }

    override fun onFailure(e: Exception) {
    }
}
