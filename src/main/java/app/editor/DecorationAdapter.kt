/*
 * Shows decoration thumbnails in a diffing list adapter, with TextureItemDiff deciding which rows
 * change. Each item's name is looked up first as a drawable resource in the app package. If there
 * is none, the name is read as an image file under icon_studio/decoration in external app storage.
 * Every bound row gets a click listener built from kind 10, the adapter and its item.
 */
package app.editor

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import com.iconlib.edit.studio.R
import java.io.File

class DecorationAdapter(
    val fragment: DecorationFragment,
    val decorationObserver: DecorationObserver
): ListAdapter<DecorationItem, ImageViewHolder>(TextureItemDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val layout = LayoutInflater.from(fragment.context)
            .inflate(R.layout.item_decoration, parent, false) as ImageView

        return ImageViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)

        // This throws if the fragment is detached while a row is bound.
        val context = fragment.context!!

        // getIdentifier returns 0 when no drawable of that name exists, and that 0 sends the name
        // to the file fallback.
        val decorationId = context.resources.getIdentifier(
            item.name, "drawable", fragment.requireContext().packageName
        )
        if (decorationId != 0) {
            holder.imageView.setImageResource(decorationId)
        } else {
            // Not a bundled drawable: fall back to the imported image in external storage
            val file = File(fragment.requireContext().getExternalFilesDir(null)?.absolutePath + "/icon_studio/decoration/" + item.name)
            // If there is no such file, the view's current image is left untouched.
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                holder.imageView.setImageBitmap(bitmap)
            }
        }
        holder.imageView.setOnClickListener(com.google.android.material.snackbar.ItemClickListener(10, this, item))
    }
}
