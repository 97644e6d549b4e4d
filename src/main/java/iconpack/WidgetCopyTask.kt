package iconpack

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Callable

/** Copies a widget resource shipped in the theme folder to where widget resources live, then applies the widget on the main thread. */
class WidgetCopyTask(
    val context: Context, val widgetType: String, val path: String, val themeFolder: File, val target: File,
    val applyCallback: WidgetApplyCallback
) : Callable<Unit> {
    override fun call() {
        File(themeFolder, path).copyTo(target, true)
        Handler(Looper.getMainLooper()).post { applyCallback() }
    }
}
