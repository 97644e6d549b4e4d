package app.editor

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iconlib.edit.studio.bean.ColorInfo

/** The colour-edit sheet: the colour being edited and its gradient style. */
class EffectLayer : BottomSheetDialogFragment() {
    var colorInfo: ColorInfo? = null
    private val style = LayerStyle()

    fun getStyle(): LayerStyle = style

    fun currentColor(): ColorInfo? = colorInfo
}
