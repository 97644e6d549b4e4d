package frameedit

import android.content.Intent
import android.net.Uri
import android.view.View
import com.welrovan.os14.widget.rahmen.CropPhotoActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import java.io.File

/** When the framed photo is saved, the editor hands it to the crop screen, which fits it into the widget, and closes. */
class FrameSaveCallback(val activity: FrameEditActivity, val path: String, val kind: Int) {
    fun onSaved(file: File) {
        activity.runOnUiThread {
            activity.binding().savingLayout.visibility = View.GONE
            activity.startActivity(Intent(activity, CropPhotoActivity::class.java).setData(Uri.fromFile(file))
                .putExtra("widget_id", activity.intent.getIntExtra("widget_id", 0)))
            activity.finish()
        }
    }
}
