package app.editor

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import androidx.fragment.app.Fragment

/** The icon editor's panels. */
open class BaseFragment : Fragment() {
    val drawableLoader = DrawableLoader()

    /** [content] under a switch, on at first, that tells [listener] when the layer is turned on or off. */
    fun withSwitch(content: View, listener: CompoundButton.OnCheckedChangeListener): View {
        val column = LinearLayout(requireContext())
        column.orientation = LinearLayout.VERTICAL
        val switch = Switch(requireContext())
        switch.isChecked = true
        switch.setOnCheckedChangeListener(listener)
        column.addView(switch)
        column.addView(content)
        return column
    }
}
