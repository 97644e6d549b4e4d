/*
 * Builds a column of six named sliders, reported to JalraRoCallbacks kind 14, with a 48 dp colour
 * swatch on top. getStyle and currentColor expose the style and the colour being edited.
 */
package app.editor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.jalraro.JalraRoCallbacks
import app.tasks.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iconlib.edit.studio.bean.ColorInfo
import com.iconlib.edit.studio.views.SeekbarContainerView

/** The colour-edit sheet: the colour being edited, its swatch (binding.colorPreview, a tap picks another) and its gradient style. */
class EffectLayer : BottomSheetDialogFragment() {
    class Binding(val colorPreview: View)

    var colorInfo: ColorInfo? = null
    private val style = LayerStyle()
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val swatch = View(requireContext())
        swatch.minimumHeight = (48 * resources.displayMetrics.density).toInt()
        // Shows only the first hexCode entry. Color.parseColor throws IllegalArgumentException on
        // text it cannot read, and a null colorInfo leaves the swatch uncoloured.
        colorInfo?.let { swatch.setBackgroundColor(Color.parseColor(it.hexCode[0])) }
        swatch.setOnClickListener(ClickDispatcher(this, 22))
        binding = Binding(swatch)
        val sheet = SeekbarContainerView.column(requireContext(), JalraRoCallbacks(this, 14), "angle", "move_x", "move_y", "radius", "position_1", "position_2")
        // Index 0 puts the swatch above the sliders, at full width and at its 48 dp minimum
        // height.
        sheet.addView(swatch, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, swatch.minimumHeight))
        return sheet
    }

    fun getStyle(): LayerStyle = style

    fun currentColor(): ColorInfo? = colorInfo
}
