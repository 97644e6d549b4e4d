package app.editor

import android.view.View
import dialogs.ImageSelectDialog

class PickerClickListener(val fragment: DecorationFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 opens the image picker tagged with the decoration image type.
                ImageSelectDialog().apply {
                    imageType = "decoration"
                    show(fragment.parentFragmentManager, "ImageSelectDialog")
                }
            }
            else -> {
                // The colour picker starts from the current decoration's fill, with a callback
                // built around the fragment.
                ColorPickerFragment().apply {
                    selectMode = 0
                    colorInfo = fragment.decoration.fill
                    onColorSelected = androidx.activity.DecorationColorPicked(fragment, 15)
                    show(fragment.parentFragmentManager, "ColorSelectFragment")
                }
            }
        }

    }
}
