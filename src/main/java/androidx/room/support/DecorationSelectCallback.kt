package androidx.room.support

import androidx.recyclerview.widget.RecyclerView
import app.editor.BaseFragment
import app.editor.DecorationFragment
import com.iconlib.edit.studio.bean.Decoration

/** Told the position of the selected decoration cell: its decoration goes into the controls (with the bundled and imported decorations to pick from) and the strip scrolls to it. */
class DecorationSelectCallback(val decorations: List<Decoration>, val host: BaseFragment, val recyclerView: RecyclerView, val kind: Int) {
    operator fun invoke(position: Int) {
        val fragment = host as DecorationFragment
        fragment.decoration = decorations[position]
        fragment.setupControls()
        // setupControls lists the bundled decorations again; the imported ones join them.
        fragment.viewModel.result.value?.let { app.editor.DecorationObserver(fragment, 0)(it) }
        recyclerView.smoothScrollToPosition(position)
    }
}
