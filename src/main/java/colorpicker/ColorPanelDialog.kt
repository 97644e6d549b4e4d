package colorpicker

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import app.aldabex.AldaBexTask
import com.android.colorpicker.ColorPickHueView
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.ColorPickerHubCallback

/** Told which colour entry a colour dialog picked. */
interface ColorHost {
    fun select(entry: Int)
}

/** The colour entries the dialogs offer: a colour, or the default entry, which follows the wallpaper. */
object ColorEntries {
    @JvmField
    val defaultEntry = 0
}

/** A colour dialog: a colour picked on its hue bar goes to host; Default posts AldaBexTask [kind], which hands host the default entry. */
open class ColorPanelDialog(context: Context, @JvmField val host: ColorHost, kind: Int = 2) : Dialog(context) {
    init {
        val hue = ColorPickHueView(context, null)
        hue.listener = object : ColorPickerHubCallback {
            override fun onColorSelected(color: Int) {
                host.select(color)
                dismiss()
            }
        }
        val reset = Button(context)
        reset.setText(R.string.color_default)
        reset.setOnClickListener {
            Handler(Looper.getMainLooper()).post(AldaBexTask(this, kind))
            dismiss()
        }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(hue, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120))
        root.addView(reset)
        setContentView(root)
    }
}

/** The style's colour dialog; its Default posts AldaBexTask 3. */
class ColorSelectDialog(context: Context, host: ColorHost) : ColorPanelDialog(context, host, 3)
