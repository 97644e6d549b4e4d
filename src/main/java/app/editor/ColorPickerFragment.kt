/*
 * Shows a bottom sheet with a horizontal strip of preset swatches above a choice between picking a
 * colour and keeping the icon's own. A tapped swatch writes its colour as a hex string into
 * colorInfo's hexCode at colorIndex, then calls notifyColorChanged, which runs onColorSelected.
 * colorInfo and colorIndex must be set before the view is built, since onCreateView reads them to
 * choose the radio button.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.theme.ui.RadioCheckListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iconlib.edit.studio.bean.ColorInfo
import com.welrovan.os14.launcher.R

/** Picks one colour of [colorInfo] (the one at [colorIndex]) among the preset swatches; a change is reported to [onColorSelected]. */
class ColorPickerFragment : BottomSheetDialogFragment() {
    class Binding(val root: LinearLayout, val pickerLayout: FrameLayout)

    var selectMode = 0
    var colorInfo: ColorInfo? = null
    var colorIndex = 0
    var onColorSelected: Function0<*>? = null
    lateinit var binding: Binding
    /**
     * Built with the fragment, so a tap reads the fragment's colorInfo and colorIndex as they are
     * at tap time.
     */
    val adapter = SwatchAdapter(this)

    /** Preset colours as swatches; a tap makes the swatch's colour the picked one. */
    class SwatchAdapter(val fragment: ColorPickerFragment) : ListAdapter<Int, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Int>() {
        // A colour is its own identity, so equal presets count as one item when diffing.
        override fun areItemsTheSame(old: Int, new: Int) = old == new
        override fun areContentsTheSame(old: Int, new: Int) = old == new
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 40 dp square: at density 2.5 this is 100 px.
            val size = (40 * parent.resources.displayMetrics.density).toInt()
            return object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val color = getItem(position)
            holder.itemView.setBackgroundColor(color)
            holder.itemView.setOnClickListener {
                // Formats the ARGB Int as eight uppercase hex digits, so -0x10000 becomes
                // #FFFF0000. When colorInfo is null nothing is written, but the listener still
                // runs.
                fragment.colorInfo?.hexCode?.set(fragment.colorIndex, String.format("#%08X", color))
                fragment.notifyColorChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        // Where the colour comes from: picked here, or the icon's own.
        val source = RadioGroup(requireContext())
        source.orientation = LinearLayout.HORIZONTAL
        for ((id, text) in listOf(R.id.rb_pick to R.string.color_pick, R.id.rb_source to R.string.color_source)) {
            source.addView(RadioButton(requireContext()).also { it.id = id; it.setText(text) })
        }
        // Selects rb_source only when this colour's source is ColorInfo.SOURCE; a null colorInfo
        // falls through to rb_pick.
        source.check(if (colorInfo?.colorSource?.get(colorIndex) == ColorInfo.SOURCE) R.id.rb_source else R.id.rb_pick)
        source.setOnCheckedChangeListener(RadioCheckListener(this, 1))
        val pickerLayout = FrameLayout(requireContext())
        root.addView(pickerLayout)
        val swatches = RecyclerView(requireContext())
        swatches.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        swatches.adapter = adapter
        pickerLayout.addView(swatches)
        // Added after pickerLayout, so the radio choice sits under the swatches.
        root.addView(source)
        binding = Binding(root, pickerLayout)
        androidx.room.BoundCallback(this, 17)(PRESETS)
        return root
    }

    fun notifyColorChanged() {
        onColorSelected?.invoke()
    }

    companion object {
        /** The preset swatches: white, black, grey, red, orange, yellow, green, cyan, blue, purple, pink. */
        val PRESETS = listOf(-0x1, -0x1000000, -0x777778, -0x10000, -0x6700, -0x100, -0xff0100, -0xff0001, -0xffff01, -0x7fff80, -0x3f35)
    }
}
