package shape.picker

import android.app.AlertDialog
import android.view.View
import com.android.colorpicker.ColorPickHueView

/** The shape picker's buttons: kind 0 opens the custom colour picker, kind 1 (done) closes the picker. */
class OptionClickListener(val fragment: ShapePickerFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val picker = ColorPickHueView(fragment.requireContext(), null)
            picker.minimumHeight = (48 * fragment.resources.displayMetrics.density).toInt()
            picker.listener = ColorSelectListener(fragment)
            AlertDialog.Builder(fragment.requireContext()).setView(picker).show()
        } else {
            fragment.requireActivity().onBackPressed()
        }
    }
}
