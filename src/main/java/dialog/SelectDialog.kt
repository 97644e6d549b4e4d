/*
 * Builds, each time the dialog is created, a scrolling vertical column with one text row per entry
 * of apps, showing its label. Each row's click goes to a MultiActionClickListener given APP_ROW,
 * this dialog and that entry. onSelect passes a chosen entry on to onSelected.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import apps.AppEntry
import com.welrovan.os14.launcher.widget.MultiActionClickListener

/** Chooses one of [apps]; a tap on a row hands it to [onSelected]. */
class SelectDialog(context: Context, val apps: List<AppEntry>, val onSelected: (AppEntry) -> Unit) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        for (app in apps) {
            val row = TextView(context)
            row.text = app.label
            // setPadding takes pixels, so each row has 32 px on every side whatever the density.
            row.setPadding(32, 32, 32, 32)
            row.setOnClickListener(MultiActionClickListener(APP_ROW, this, app))
            rows.addView(row)
        }
        setContentView(ScrollView(context).apply { addView(rows) })
    }

    fun onSelect(app: AppEntry) {
        onSelected(app)
    }

    companion object {
        /** Any kind outside 0–9 reaches the app chooser's case. */
        const val APP_ROW = 12
    }
}
