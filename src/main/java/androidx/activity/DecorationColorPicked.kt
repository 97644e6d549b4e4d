package androidx.activity

import android.graphics.Color
import app.editor.DecorationFragment
import utils.ThemeUtils

/** Colour picked for the decoration's fill (kind 15): the swatch shows the first colour and the preview is refreshed. */
class DecorationColorPicked(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val fragment = target as DecorationFragment
        fragment.binding.colorView.setBackgroundColor(Color.parseColor(fragment.decoration.fill.hexCode[0]))
        ThemeUtils.notifyConfigChanged(fragment.requireContext())
        return Unit
    }
}
