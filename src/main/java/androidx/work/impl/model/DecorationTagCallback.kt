package androidx.work.impl.model

import androidx.recyclerview.widget.RecyclerView
import app.editor.BaseFragment
import com.iconlib.edit.studio.bean.Decoration

/** The decoration strip's second callback (its cases are not reached yet). */
class DecorationTagCallback(val decorations: List<Decoration>, val recyclerView: RecyclerView, val host: BaseFragment, val kind: Int)
