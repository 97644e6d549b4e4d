/*
 * Holds a grid cell's generated view binding and uses its root as the item view.
 */
package app.editor

import androidx.recyclerview.widget.RecyclerView
import bindings.DecorationGridItemBinding

class GridViewHolder(val binding: DecorationGridItemBinding) : RecyclerView.ViewHolder(binding.root)
