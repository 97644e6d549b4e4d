/*
 * Applies decoration switches, chosen by kind. Kind 0 stores displaymode as 1 when checked and 0
 * when not. Any other kind sets or clears bit 0x100 of target and then rebinds the decoration
 * list. Both kinds signal a config change.
 */
package app.editor

import android.widget.CompoundButton
import utils.ThemeUtils

class TargetToggleListener(val fragment: DecorationFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val decoration = fragment.decoration
                decoration.displaymode = if (isChecked) 1 else 0
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
            }
            else -> {
                val decoration = fragment.decoration
                val target = decoration.target
                // Only bit 0x100 changes, leaving bit 1 as set elsewhere. For example, 0x001
                // checked gives 0x101.
                decoration.target = if (isChecked) target or 0x100 else target and 0x100.inv()
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
                fragment.getDecorationListAdapter().notifyDataSetChanged()
            }
        }
    }
}
