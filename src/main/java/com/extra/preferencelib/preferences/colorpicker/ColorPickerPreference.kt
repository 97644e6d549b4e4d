/*
 * Keeps one colour and offers a dialog holding a hue strip. Each hue the strip reports is stored
 * in color at once. OK passes the stored colour to callChangeListener, and Cancel closes the
 * dialog without telling the listener.
 */
package com.extra.preferencelib.preferences.colorpicker

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.preference.Preference
import android.view.ViewGroup
import com.android.colorpicker.ColorPickHueView
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment

/** A colour setting: its dialog picks a hue, and OK hands the colour to the change listener. */
class ColorPickerPreference(context: Context) : Preference(context) {
    /**
     * Starts as white. Every hue the strip reports overwrites it, even before OK is pressed.
     */
    var color = Color.WHITE

    fun showPickerDialog() {
        val hue = ColorPickHueView(context, null)
        // Full width and 48 dp tall: 48 times the screen density gives pixels, so at density 2 the
        // strip is 96 px high.
        hue.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * context.resources.displayMetrics.density).toInt())
        hue.listener = object : ColorIconEditBottomDialogFragment.ColorPickerHubCallback {
            override fun onColorSelected(color: Int) {
                this@ColorPickerPreference.color = color
            }
        }
        AlertDialog.Builder(context).setView(hue)
            .setPositiveButton(android.R.string.ok) { _, _ -> callChangeListener(color) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
