package com.welrovan.os14.widget.flip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.os14.launcher.R

class FlipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.flip_item_title)!!
}
