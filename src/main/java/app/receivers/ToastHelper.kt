package app.receivers

import android.content.Context
import android.widget.Toast

/** A toast of the text, shown for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
object ToastHelper {
    @JvmStatic
    fun makeText(context: Context, duration: Int, text: CharSequence): Toast = Toast.makeText(context, text, duration)
}
