/*
 * Fills one page of the shape picker grid: each cell is a radio button that shows one option's
 * text and icon, sized from the screen width. A page's slice of fragment.options starts at
 * pageIndex * rows * columns, so pageIndex must be set before binding. Checking a button runs
 * ShapeCheckListener, which updates the fragment's selectedIndex and checkedButton. Binding reads
 * those values back, so the selection survives recycling and moving between pages.
 */
package shape.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.os14.launcher.R
import databinding.ItemPageBinding
import kotlin.math.min

class PageAdapter(val fragment: ShapePickerFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Zero-based page that this adapter shows; ShapePagerAdapter sets it right after it creates
     * the adapter.
     */
    var pageIndex: Int = 0

    // A full page, or whatever is left over on the last page
    override fun getItemCount(): Int {
        // For example, with 2 rows, 4 columns and 10 options, page 0 shows min(8, 10) = 8 items
        // and page 1 shows min(8, 2) = 2.
        return min(fragment.rows * fragment.columns, fragment.options.size - fragment.rows * fragment.columns * pageIndex)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val container = holder as ShapeViewHolder
        val itemView = container.itemView
        val layoutParams = itemView.layoutParams

        val dm = fragment.displayMetrics
        val width = dm.widthPixels
        // Each cell is 90% of the screen width split four ways; a 1080 px screen gives cells 243
        // px wide and 267 px tall.
        layoutParams.width = ((width * 0.9) / 4).toInt()
        layoutParams.height = (1.1f * layoutParams.width).toInt()

        itemView.layoutParams = layoutParams

        val offset = pageIndex * fragment.rows * fragment.columns
        // Maps the page-local position to an index into fragment.options; on page 1 of a 2x4 grid,
        // position 3 maps to 8 + 3 = 11.
        val index = position + offset

        val binding = container.binding
        val button = binding!!.radioButton
        button.text = fragment.options[index].text

        // Binding the selected option re-checks it and records it as the checked button. A
        // recycled button drops its old listener first and is unchecked for any other option.
        button.setOnCheckedChangeListener(null)
        button.isChecked = index == fragment.selectedIndex
        if (button.isChecked) {
            fragment.checkedButton = button
        }

        var iconDrawable = fragment.options[index].icon
        // An option's own drawable wins; a positive iconRes is loaded only when no drawable is
        // set, and the default thumbnail covers the case where both are missing.
        if (iconDrawable == null && fragment.options[index].iconRes > 0) {
            iconDrawable = AppCompatResources.getDrawable(fragment.context!!, fragment.options[index].iconRes)
        }

        if (iconDrawable == null) {
            iconDrawable = fragment.resources.getDrawable(R.drawable.ic_default_thumb)
        }

        // The icon is a square 45% of the cell width, 109 px for a 243 px cell, and is placed
        // above the button text.
        val iconSize = (layoutParams.width * 0.45).toInt()
        iconDrawable!!.setBounds(0, 0, iconSize, iconSize)
        button.setCompoundDrawables(null, iconDrawable, null, null)

        // The tag carries the option, so ShapeCheckListener can read its key and shapeItem without
        // knowing the index.
        button.tag = fragment.options[index]

        // The listener is attached only after isChecked is set, so the check made during binding
        // does not rerun the selection logic.
        button.setOnCheckedChangeListener(ShapeCheckListener(this, fragment, offset, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPageBinding>(
            LayoutInflater.from(fragment.activity),
            R.layout.item_page,
            parent,
            false
        )

        // The holder keeps the binding, so onBindViewHolder can reach radioButton directly.
        val holder = ShapeViewHolder(binding!!.root)
        holder.binding = binding
        return holder
    }
}
