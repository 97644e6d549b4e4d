package com.welrovan.theme.store.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of names: one text cell each; a tap on a cell tells onClick its position. */
class NameAdapter(val names: () -> List<String>, val onClick: (Int) -> Unit = {}) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = names().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = names()[position]
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
