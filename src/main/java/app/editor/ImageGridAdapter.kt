/*
 * Shows a grid of decorations, followed by one trailing cell for adding a new one. Each decoration
 * cell asks the fragment's drawableLoader for an image by name. If that yields nothing, it reads
 * the image file from external app storage. Disabled decorations are drawn in grayscale. The cell
 * at selectedPosition shows a selection mark and an action button. Clicks on the image, the add
 * button and the action button are handed to listener objects built with fixed codes.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import bindings.DecorationGridItemBinding
import com.iconlib.edit.studio.bean.Decoration
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import java.io.File
import ui.listeners.PositionClickListener

class ImageGridAdapter(
    val fragment: BaseFragment,
    val context: Context,
    val decorations: ArrayList<Decoration>,
    val decorationDispatch: androidx.room.support.DecorationSelectCallback,
    val tagDispatch: androidx.work.impl.model.DecorationTagCallback
) : RecyclerView.Adapter<GridViewHolder>() {

    /**
     * Index of the highlighted cell, starting with the first one. Nothing in this class changes
     * it, so callers must set it and rebind the affected cells.
     */
    var selectedPosition = 0

    /** The cell at [position] was selected: the decoration there is the one being edited. */
    fun selectDecoration(position: Int) {
        decorationDispatch(position)
    }

    // One extra cell at the end for adding a new decoration
    override fun getItemCount(): Int {
        // For example, 3 decorations give 4 cells, and index 3 is the add cell.
        return decorations.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DecorationGridItemBinding.inflate(inflater, parent, false)

        return GridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val binding = holder.binding
        if (position < decorations.size) {
            val decoration = decorations[position]
            // A null result skips toBitmap below and leads to the file fallback.
            val image = fragment.drawableLoader.loadDrawable(
                context.resources,
                context.packageName,
                decoration.name,
                null
            )

            var bitmap: Bitmap? = image?.toBitmap()

            if (bitmap == null) {
                val file = File(context.getExternalFilesDir(null)?.absolutePath + "/icon_studio/decoration/" + decoration.name)
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.absolutePath)
                }
            }
            // If neither source produced a bitmap, null clears the image.
            binding.imageView.setImageBitmap(bitmap)
            if (decoration.enabled) {
                binding.imageView.clearColorFilter()
            } else {
                val grayMatrix = ColorMatrix()
                // Saturation 0 turns every pixel gray while keeping its brightness.
                grayMatrix.setSaturation(0f)
                binding.imageView.colorFilter = ColorMatrixColorFilter(grayMatrix)
            }
        }
        // These run before the add-cell check on purpose, because the add cell then forces both
        // views to GONE even when it is the selected position.
        binding.selectedMark.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        binding.actionButton.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        // The add cell skips the image loading above and only swaps which view is visible.
        if (position == decorations.size) {
            binding.addButton.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
            binding.selectedMark.visibility = View.GONE
        } else {
            binding.addButton.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
        }
        // The image and add listeners receive the holder, so they can read its position at click
        // time. The action button instead captures the position fixed at bind time.
        binding.imageView.setOnClickListener(MultiActionClickListener(7, this, holder))
        binding.addButton.setOnClickListener(com.google.android.material.snackbar.ItemClickListener(11, this, holder))
        binding.actionButton.setOnClickListener(PositionClickListener(position, 2, this))
    }
}
