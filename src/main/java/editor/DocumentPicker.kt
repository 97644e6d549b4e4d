/*
 * Lists the files of dir, sorted by name, as padded text rows in a scrolling column. Each row gets
 * a click listener holding this dialog and its file. onPick hands a file to onPicked and then
 * closes the dialog.
 */
package editor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import java.io.File

/** Lists the files of [dir]; the one tapped goes to [onPicked]. */
class DocumentPicker(context: Context, val dir: File, val onPicked: (DocumentFile) -> Unit) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        // Files whose name is null sort first.
        for (file in DocumentFile.fromFile(dir).listFiles().sortedBy { it.name }) {
            val row = TextView(context)
            row.text = file.name
            row.setPadding(32, 32, 32, 32)
            row.setOnClickListener(MultiActionClickListener(8, this, file))
            rows.addView(row)
        }
        setContentView(ScrollView(context).apply { addView(rows) })
    }

    fun onPick(file: DocumentFile) {
        onPicked(file)
        // Dismissed after the callback, so onPicked runs while the dialog is still showing.
        dismiss()
    }
}
