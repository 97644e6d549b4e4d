/*
 * Applies decoration switches, chosen by kind, and signals a config change after each. Kind 0 sets
 * the global shuffle_decoration flag, and kind 1 sets the decoration's fillColor. Any other kind
 * sets or clears bit 1 of the decoration's target. Kind 0 and the target-bit kind also rebind
 * every row of the decoration list, while kind 1 does not.
 */
package app.editor

import android.widget.CompoundButton
import utils.ThemeUtils

class StyleToggleListener(val fragment: DecorationFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                fragment.global.shuffle_decoration = isChecked
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
                fragment.getDecorationListAdapter().notifyDataSetChanged()
            }
            1 -> {
                fragment.decoration.fillColor = isChecked
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
            }
            else -> {
                val decoration = fragment.decoration
                val target = decoration.target
                // Only bit 1 changes. For example, 0x100 checked gives 0x101, and 0x101 unchecked
                // gives 0x100.
                decoration.target = if (isChecked) target or 1 else target and 1.inv()
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
                fragment.getDecorationListAdapter().notifyDataSetChanged()
            }
        }
    }
}
