/*
 * Shows texture choices as image tiles, comparing rows with TextureDiff. Each item name is first
 * looked up as a bundled drawable. If there is none, it is loaded as a file under
 * icon_studio/texture in the app's external files directory.
 */
package app.editor

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.iconlib.edit.studio.R
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import java.io.File

class TextureAdapter(
    val fragment: TextureFragment,
    val clickListener: androidx.room.BoundCallback
) : ListAdapter<DecorationItem, RecyclerView.ViewHolder>(TextureDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.item_texture, parent, false) as ImageView
        return TextureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TextureViewHolder
        val item = getItem(position)

        val context = fragment.context!!

        val resId = context.resources.getIdentifier(
            item.name,
            "drawable",
            fragment.requireContext().packageName
        )

        // getIdentifier returns 0 when no drawable has that name.
        if (resId != 0) {
            viewHolder.imageView.setImageResource(resId)
            viewHolder.imageView.setColorFilter(Color.WHITE)
        } else {
            // Holders are recycled, so the white tint from a bundled item must be removed before a
            // file image is shown.
            viewHolder.imageView.clearColorFilter()

            // Not a bundled drawable: load the texture from the app's external files
            val externalDir = fragment.requireContext().getExternalFilesDir(null)

            val file =
                File(externalDir?.absolutePath + "/icon_studio/texture/" + item.name)
            if (file.exists()) {
                val bmp = BitmapFactory.decodeFile(file.absolutePath)
                viewHolder.imageView.setImageBitmap(bmp)
            } else {
                // With no file, the image is cleared so the recycled tile does not keep a previous
                // texture.
                viewHolder.imageView.setImageDrawable(null)
            }
        }

        viewHolder.imageView.setOnClickListener(MultiActionClickListener(9, this, item))
    }
}
