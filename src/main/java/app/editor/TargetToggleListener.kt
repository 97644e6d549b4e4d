package app.editor

import android.widget.CompoundButton
import utils.ThemeUtils

class TargetToggleListener(val o: DecorationFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        when (kind) {
            0 -> {
                val decoration = o.decoration
                // Checked maps to display mode 1 and unchecked to 0.
                decoration.displaymode = if (b) 1 else 0
                ThemeUtils.notifyConfigChanged(o.requireContext())
            }
            else -> {
                val decoration = o.decoration
                val target = decoration.target
                // Only bit 0x100 of target changes and other bits are kept. For example, 0x101
                // unchecked becomes 0x001, and 0x001 checked becomes 0x101.
                decoration.target = if (b) target or 0x100 else target and 0x100.inv()
                ThemeUtils.notifyConfigChanged(o.requireContext())
                o.getDecorationListAdapter().notifyDataSetChanged()
            }
        }
    }
}
