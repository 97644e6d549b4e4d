package frameedit

import android.app.Activity
import android.content.Intent
import android.view.View
import com.widgetbox.lib.framewidget.FrameEditActivity
import java.io.File

/** When the framed photo is saved, the editor returns it (with the photo it framed) and closes. */
class FrameSaveCallback(val activity: FrameEditActivity, val path: String, val kind: Int) {
    fun onSaved(file: File) {
        activity.runOnUiThread {
            activity.binding().savingLayout.visibility = View.GONE
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("frame_path", file.path).putExtra("image_path", path))
            activity.finish()
        }
    }
}
