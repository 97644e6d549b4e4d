package app.editor

import android.view.View
import dialogs.ImageSelectDialog

class ItemClickListener(val fragment: TextureFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 opens the image picker tagged with the texture image type.
                ImageSelectDialog().apply {
                    imageType = "texture"
                    show(fragment.parentFragmentManager, "ImageSelectDialog")
                }
            }
            else -> {
                // The colour picker starts from the texture's fill in mode 0.
                ColorPickerFragment().apply {
                    selectMode = 0
                    colorInfo = fragment.texture.fill
                    onColorSelected = androidx.room.BoundCall(fragment, 12)
                    show(fragment.parentFragmentManager, "ColorSelectFragment")
                }
            }
        }

    }
}
