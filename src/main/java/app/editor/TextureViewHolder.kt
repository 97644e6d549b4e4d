/*
 * A list cell made of a single ImageView, kept as imageView.
 */
package app.editor

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class TextureViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
