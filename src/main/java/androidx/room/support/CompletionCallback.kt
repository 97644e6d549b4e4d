package androidx.room.support

import androidx.window.area.DispatchRunnable
import app.editor.DecorationItem
import app.editor.TextureFragment
import com.welrovan.theme.store.ThemePreviewActivity
import shape.picker.ShapePickerFragment

/** Completion of a background icon job: 4 shows the theme preview's re-rendered icons, 5 the shape picker's; on the main thread. 14: the imported textures, listed after the bundled ones. */
class CompletionCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(cause: Any?) {
        when (kind) {
            4 -> {
                val activity = target as ThemePreviewActivity
                activity.runOnUiThread { activity.binding.iconList.adapter?.notifyDataSetChanged() }
            }
            14 -> {
                val fragment = target as TextureFragment
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.submitList(fragment.textures + cause as List<DecorationItem>)
            }
            else -> {
                val fragment = target as ShapePickerFragment
                fragment.requireActivity().runOnUiThread(DispatchRunnable(fragment, 28))
            }
        }
    }
}
