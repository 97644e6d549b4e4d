package shape.picker

import androidx.recyclerview.widget.RecyclerView

/** One page of the shape picker's pager: a grid of options. */
class PageViewHolder(var recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)
