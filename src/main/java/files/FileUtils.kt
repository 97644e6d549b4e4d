/*
 * Resolves a name to a file in the app's internal files dir.
 */
package files

import android.content.Context
import java.io.File

object FileUtils {
    @JvmStatic
    fun getFile(context: Context, name: String): File = File(context.filesDir, name)
}
