/*
 * Supports drag reordering of the decoration list while the last item stays fixed. Drags work in
 * all four directions and swiping is off. getMovementFlags keeps the last row from being picked
 * up, canDropOver keeps others from landing on it, and onMove refuses any swap touching it. An
 * accepted move swaps the adapter's list and items at the same positions, notifies the adapter,
 * then calls ThemeUtils.notifyConfigChanged.
 */
package app.editor

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.iconlib.edit.studio.bean.Decoration
import java.util.ArrayList
import java.util.Collections
import utils.ThemeUtils

class DecorationTouchCallback(
    val adapter: ImageGridAdapter,
    val items: ArrayList<Decoration>,
    val fragment: DecorationFragment
) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
    ) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        // With 5 items, a move from 1 to 4 is refused because 4 is the last index, while a move
        // from 1 to 2 swaps both lists.
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val count = adapter.itemCount

        // The last item stays in place
        if (from == count - 1 || to == count - 1) return false
        Collections.swap(adapter.decorations, from, to)
        Collections.swap(items, from, to)
        adapter.notifyItemMoved(from, to)

        ThemeUtils.notifyConfigChanged(fragment.requireContext())

        return true
    }

    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return target.adapterPosition != adapter.itemCount - 1
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        if (viewHolder.bindingAdapterPosition == adapter.itemCount - 1) {
            return makeMovementFlags(0, 0)
        }
        return super.getMovementFlags(recyclerView, viewHolder)
    }


    /**
     * Swipe directions are 0, so no swipe reaches this.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
