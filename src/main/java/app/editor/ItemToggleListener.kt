package app.editor

import android.widget.CompoundButton
import utils.ThemeUtils

class ItemToggleListener(val o: TextureFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        // Every change notifies a config change, but no list adapter is refreshed here.
        when (kind) {
            0 -> {
                val texture = o.texture
                texture.enabled = b
                ThemeUtils.notifyConfigChanged(o.requireContext())
            }
            1 -> {
                val texture = o.texture
                texture.randomRotation = b
                ThemeUtils.notifyConfigChanged(o.requireContext())
            }
            else -> {
                val texture = o.texture
                val target = texture.target
                // Only bit 0x100 of the texture target changes. For example, 1 checked becomes
                // 0x101.
                texture.target = if (b) target or 0x100 else target and 0x100.inv()
                ThemeUtils.notifyConfigChanged(o.requireContext())
            }
        }
    }
}
