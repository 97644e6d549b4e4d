package styles

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap

/** The colour chooser of a style, with the picture it colours. */
class ColorSelectDialog(context: Context) : Dialog(context) {
    @JvmField var bitmap: Bitmap? = null
}
