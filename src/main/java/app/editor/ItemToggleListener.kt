package app.editor

import android.widget.CompoundButton
import utils.ThemeUtils

class ItemToggleListener(val fragment: TextureFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Every change notifies a config change, but no list adapter is refreshed here.
        when (kind) {
            0 -> {
                val texture = fragment.texture
                texture.enabled = isChecked
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
            }
            1 -> {
                val texture = fragment.texture
                texture.randomRotation = isChecked
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
            }
            else -> {
                val texture = fragment.texture
                val target = texture.target
                // Only bit 0x100 of the texture target changes. For example, 1 checked becomes
                // 0x101.
                texture.target = if (isChecked) target or 0x100 else target and 0x100.inv()
                ThemeUtils.notifyConfigChanged(fragment.requireContext())
            }
        }
    }
}
