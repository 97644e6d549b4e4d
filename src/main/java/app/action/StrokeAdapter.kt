/*
 * Draws a fixed row of eight round cells and rings the one at model.strokeIndex more thickly; each
 * cell's click goes to an ActionClickListener built from its position, kind 0 and this adapter.
 */
package app.action

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The stroke colour cells: off, the fixed colours, auto-fit and "more"; a tap picks one. */
class StrokeAdapter(val context: Context, val model: StrokeModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = 8

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 40dp in pixels, e.g. density 2.0 gives an 80px square cell.
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val cell = View(context)
        cell.layoutParams = ViewGroup.LayoutParams(size, size)
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dot = GradientDrawable()
        dot.shape = GradientDrawable.OVAL
        // Ring colour -1 is opaque white; 6px marks the picked cell, 2px the rest.
        dot.setStroke(if (position == model.strokeIndex) 6 else 2, -1)
        holder.itemView.background = dot
        holder.itemView.setOnClickListener(ActionClickListener(position, 0, this))
    }
}
