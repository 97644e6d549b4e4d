package com.welrovan.os14.widget.flip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.widget.MultiActionClickListener

/** The flip widget's choices; a tap on a row selects it. */
class FlipItemAdapter(val items: MutableList<FlipItem>) : RecyclerView.Adapter<FlipViewHolder>() {
    var selectedPosition = -1

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FlipViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.flip_widget_config_item, parent, false)
    )

    override fun onBindViewHolder(holder: FlipViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener(MultiActionClickListener(1, item, holder))
    }
}
