/*
 * Passes a switch's checked state to one of five screens chosen by kind, casting target to that
 * screen's type. For kinds 2 and above the change is applied first and
 * ThemeUtils.notifyConfigChanged is called after it.
 */
package ui.listeners

import android.widget.CompoundButton
import com.welrovan.editlib.EditInfoActivity
import com.videoclip.VideoClipActivity
import app.editor.OpacityLayer
import app.editor.ShadowFragment
import app.editor.ShapeLayer
import utils.ThemeUtils

class ToggleListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> (target as EditInfoActivity).optionChecked = isChecked
            1 -> with(target as VideoClipActivity) {
                toggleState = isChecked
                updateToggle(isChecked)
            }
            2 -> with(target as ShapeLayer) {
                previewView.setEnabled(isChecked)
                ThemeUtils.notifyConfigChanged(requireContext())
            }
            3 -> with(target as OpacityLayer) {
                previewView.setEnabled(isChecked)
                ThemeUtils.notifyConfigChanged(requireContext())
            }
            else -> with(target as ShadowFragment) {
                // For this screen the flag goes to shadow.setInStroke instead of enabling a
                // preview view.
                shadow.setInStroke(isChecked)
                ThemeUtils.notifyConfigChanged(requireContext())
            }
        }
    }
}
