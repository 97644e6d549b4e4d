package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iconlib.edit.studio.bean.ColorInfo

/** The colour-edit sheet: the colour being edited, its swatch (binding.colorPreview) and its gradient style. */
class EffectLayer : BottomSheetDialogFragment() {
    class Binding(val colorPreview: View)

    var colorInfo: ColorInfo? = null
    private val style = LayerStyle()
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val swatch = View(requireContext())
        swatch.minimumHeight = (48 * resources.displayMetrics.density).toInt()
        binding = Binding(swatch)
        return swatch
    }

    fun getStyle(): LayerStyle = style

    fun currentColor(): ColorInfo? = colorInfo
}
