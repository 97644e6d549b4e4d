package androidx.room.support

import androidx.recyclerview.widget.RecyclerView
import app.editor.BaseFragment
import com.iconlib.edit.studio.bean.Decoration

/** Told the position of the selected decoration cell: the strip scrolls to it. */
class d_2(val decorations: List<Decoration>, val host: BaseFragment, val recyclerView: RecyclerView, val kind: Int) {
    operator fun invoke(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }
}
