/*
 * Supplies one page for each rows * columns options, so the pages together cover fragment.options
 * in order. Each page is a RecyclerView with its own PageAdapter and grid layout manager. The page
 * adapter is rebuilt on every bind, with pageIndex set to the page position.
 */
package shape.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.os14.launcher.R

class ShapePagerAdapter(val fragment: ShapePickerFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Number of pages, counting a partly filled last page
    override fun getItemCount(): Int {
        // 10 options in a 2x4 grid give 10 / 8 = 1 full page plus 1 for the remainder of 2, so 2
        // pages; zero options give 0.
        return fragment.options.size / (fragment.rows * fragment.columns) +
                if (fragment.options.size % (fragment.rows * fragment.columns) > 0) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PageViewHolder
        val adapter = PageAdapter(fragment)
        adapter.pageIndex = position
        viewHolder.recyclerView.adapter = adapter
        // A new vertical grid manager with fragment.rows spans replaces the earlier one on every
        // bind.
        viewHolder.recyclerView.layoutManager = GridLayoutManager(fragment.activity, fragment.rows, RecyclerView.VERTICAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.activity).inflate(R.layout.layout_recycler_right, parent, false)
        // The root of the inflated layout must be a RecyclerView, or this cast throws.
        val holder = PageViewHolder(view as RecyclerView)
        holder.recyclerView = view
        return holder
    }
}
