/*
 * A list item whose whole view is one ImageView, kept for binding.
 */
package app.editor

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
