package ui.listeners

import android.view.View
import app.editor.ImageGridAdapter
import utils.ThemeUtils

/** Kind 2: the action button of the selected decoration cell turns that decoration on or off; the preview is refreshed. */
class PositionClickListener(val position: Int, val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = target as ImageGridAdapter
        val decoration = adapter.decorations[position]
        decoration.enabled = !decoration.enabled
        adapter.notifyItemChanged(position)
        ThemeUtils.notifyConfigChanged(adapter.context)
    }
}
