package app.editor

import androidx.recyclerview.widget.RecyclerView
import bindings.TextureBinding

class GridViewHolder(val binding: TextureBinding) : RecyclerView.ViewHolder(binding.root)
