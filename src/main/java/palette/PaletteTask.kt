package palette

import android.graphics.Color
import androidx.palette.graphics.Palette
import app.taskholder.TaskHolder

/** Kind 0 tints the holder's view with the first palette's dominant colour. */
class PaletteTask(private val kind: Int, private val owner: Any, private val palettes: Array<Palette>) : Runnable {
    override fun run() {
        val holder = (owner as TaskHolder).secondary as ViewHolder
        holder.view.setBackgroundColor(palettes[0].getDominantColor(Color.TRANSPARENT))
    }
}
