package app.action

import android.preference.Preference

/** kind 0: the colour picked in the "more" cell becomes the stroke colour. */
class StrokeColorChangeListener(val kind: Int, val listener: ActionClickListener) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val adapter = listener.payload as StrokeAdapter
        adapter.model.strokeOption.strokeColor = newValue as Int
        StrokeModel.applyStroke(adapter.model)
        adapter.notifyDataSetChanged()
        return true
    }
}
