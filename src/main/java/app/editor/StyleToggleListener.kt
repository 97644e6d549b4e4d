package app.editor

import android.widget.CompoundButton
import utils.ThemeUtils

class StyleToggleListener(val o: DecorationFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0 changes the global shuffle flag rather than the current decoration, so
                // the whole list is refreshed.
                o.global.shuffle_decoration = b
                ThemeUtils.notifyConfigChanged(o.requireContext())
                o.getDecorationListAdapter().notifyDataSetChanged()
            }
            1 -> {
                o.decoration.fillColor = b
                ThemeUtils.notifyConfigChanged(o.requireContext())
            }
            else -> {
                val decoration = o.decoration
                val target = decoration.target
                // Only bit 1 of target changes. For example, 0x101 unchecked becomes 0x100.
                decoration.target = if (b) target or 1 else target and 1.inv()
                ThemeUtils.notifyConfigChanged(o.requireContext())
                o.getDecorationListAdapter().notifyDataSetChanged()
            }
        }
    }
}
