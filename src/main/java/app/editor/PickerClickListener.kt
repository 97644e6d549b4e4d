package app.editor

import android.view.View
import dialogs.ImageSelectDialog

class PickerClickListener(val o: DecorationFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 opens the image picker tagged with the decoration image type.
                ImageSelectDialog().apply {
                    imageType = "decoration"
                    show(o.parentFragmentManager, "ImageSelectDialog")
                }
            }
            else -> {
                // The colour picker starts from the current decoration's fill, with a callback
                // built around the fragment.
                ColorPickerFragment().apply {
                    selectMode = 0
                    colorInfo = o.decoration.fill
                    onColorSelected = androidx.activity.DecorationColorPicked(o, 15)
                    show(o.parentFragmentManager, "ColorSelectFragment")
                }
            }
        }

    }
}
