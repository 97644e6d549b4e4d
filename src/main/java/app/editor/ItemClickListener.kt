package app.editor

import android.view.View
import dialogs.ImageSelectDialog

class ItemClickListener(val o: TextureFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 opens the image picker tagged with the texture image type.
                ImageSelectDialog().apply {
                    imageType = "texture"
                    show(o.parentFragmentManager, "ImageSelectDialog")
                }
            }
            else -> {
                // The colour picker starts from the texture's fill in mode 0.
                ColorPickerFragment().apply {
                    selectMode = 0
                    colorInfo = o.texture.fill
                    onColorSelected = androidx.room.BoundCall(o, 12)
                    show(o.parentFragmentManager, "ColorSelectFragment")
                }
            }
        }

    }
}
