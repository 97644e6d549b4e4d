package files

import android.content.Context
import java.io.File

object FileUtils {
    /** Files kept for reuse while the app runs. */
    @JvmField
    val cache = ArrayList<Any>()

    @JvmStatic
    fun getFile(context: Context, name: String): File = File(context.filesDir, name)
}
