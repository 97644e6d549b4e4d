package androidx.room.support

import androidx.recyclerview.widget.RecyclerView
import app.editor.BaseFragment
import app.editor.DecorationFragment
import com.iconlib.edit.studio.bean.Decoration

/** Told the position of the selected decoration cell: its decoration goes into the controls and the strip scrolls to it. */
class d_2(val decorations: List<Decoration>, val host: BaseFragment, val recyclerView: RecyclerView, val kind: Int) {
    operator fun invoke(position: Int) {
        val fragment = host as DecorationFragment
        fragment.decoration = decorations[position]
        fragment.setupControls()
        recyclerView.smoothScrollToPosition(position)
    }
}
