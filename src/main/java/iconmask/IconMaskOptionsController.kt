package iconmask

import android.content.Context
import androidx.window.area.DispatchRunnable
import com.android.customization.model.mask.IconMaskOption
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import iconshape.ShapePaths
import shape.picker.ChoiceDialogAdapter

/** The icon masks on offer (the built-in shapes), and where the chosen one is stored. */
class IconMaskOptionsController(val manager: IconMaskManager) {
    val options = ArrayList<Any>()
    var applied = false
    var selected = -1

    /** A single-choice dialog of the masks; the chosen one is stored in the provider off the main thread. */
    fun showChooser(context: Context) {
        val names = ShapePaths.names.toTypedArray()
        val builder = MaterialAlertDialogBuilder(context)
        builder.setAdapter(ChoiceDialogAdapter(builder, IntArray(names.size) { it }, selected, names)) { _, which ->
            selected = which
            options.clear()
            options.add(IconMaskOption(names[which], 1f, 0f, 0f))
            Thread(DispatchRunnable(this, 18)).start()
        }.show()
    }
}
