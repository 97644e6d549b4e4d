package com.google.android.material.chip

import android.widget.CompoundButton
import app.editor.ShadowFragment
import app.editor.StrokeFragment

/** The icon editor's enable switches: kind 3 the shadow panel's, kind 4 the stroke panel's. */
class a_2(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            3 -> (target as ShadowFragment).shadow.enabled = isChecked
            else -> (target as StrokeFragment).storke.enabled = isChecked
        }
    }
}
