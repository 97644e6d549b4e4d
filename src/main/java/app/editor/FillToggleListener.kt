/*
 * Turns checkbox changes into texture settings, chosen by kind. Kind 0 sets fillColor, and every
 * other kind sets or clears bit 1 of target. Each change is followed by a config-change
 * notification.
 */
package app.editor

import android.widget.CompoundButton
import utils.ThemeUtils

class FillToggleListener(val fragment: TextureFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val texture = fragment.texture
                texture.fillColor = isChecked
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
            }
            else -> {
                val texture = fragment.texture
                val target = texture.target
                // Only bit 1 changes. For example, 0x101 unchecked gives 0x100, and 0x100 checked
                // gives 0x101.
                texture.target = if (isChecked) target or 1 else target and 1.inv()
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
            }
        }
    }
}
