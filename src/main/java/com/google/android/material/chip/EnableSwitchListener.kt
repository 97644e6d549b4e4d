package com.google.android.material.chip

import android.widget.CompoundButton
import app.editor.ShadowFragment
import app.editor.StrokeFragment
import utils.ThemeUtils

/** The icon editor's enable switches: kind 3 the shadow panel's, kind 4 the stroke panel's; the preview is refreshed. */
class EnableSwitchListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            3 -> (target as ShadowFragment).shadow.enabled = isChecked
            else -> (target as StrokeFragment).stroke.enabled = isChecked
        }
        ThemeUtils.notifyConfigChanged(buttonView.context)
    }
}
