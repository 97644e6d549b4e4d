package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iconlib.edit.studio.bean.ColorInfo

/** Picks one colour of [colorInfo] (the one at [colorIndex]); a change is reported to [onColorSelected]. */
class ColorPickerFragment : BottomSheetDialogFragment() {
    class Binding(val root: LinearLayout, val pickerLayout: FrameLayout)

    var selectMode = 0
    var colorInfo: ColorInfo? = null
    var colorIndex = 0
    var onColorSelected: Function0<*>? = null
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        val pickerLayout = FrameLayout(requireContext())
        root.addView(pickerLayout)
        binding = Binding(root, pickerLayout)
        return root
    }

    fun onColorChangeListener() {
        onColorSelected?.invoke()
    }
}
