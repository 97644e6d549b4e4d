/*
 * Runs as a coroutine body. It copies the picked zip into zipFile and extracts the zip's entries
 * under packDir. Then, on the main thread, it dismisses the progress dialog and stores packName in
 * the activity's icon config state. The file work runs on whatever dispatcher the caller started
 * it on.
 */
package app.editor

import android.app.ProgressDialog
import androidx.documentfile.provider.DocumentFile
import com.iconlib.edit.studio.MainActivity
import com.iconlib.edit.studio.bean.IconConfig
import java.io.File
import java.util.zip.ZipInputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Copies the picked pack to [zipFile], unpacks it into [packDir], then closes [dialog] and makes it the studio's pack. */
class IconPackLoadBlock(
    val packDir: File,
    val fragment: IconPackFragment,
    val documentFile: DocumentFile,
    val zipFile: File,
    val dialog: ProgressDialog,
    val packName: String,
    val cont: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext()
        zipFile.parentFile?.mkdirs()
        context.contentResolver.openInputStream(documentFile.uri)!!.use { input -> zipFile.outputStream().use { input.copyTo(it) } }
        packDir.mkdirs()
        ZipInputStream(zipFile.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(packDir, entry.name)
                // Entries that resolve outside packDir are skipped, so "../x.png" is left out. The
                // added separator also rejects a sibling folder such as packDir2.
                if (!out.canonicalPath.startsWith(packDir.canonicalPath + File.separator)) continue
                if (entry.isDirectory) out.mkdirs() else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
        withContext(Dispatchers.Main) {
            dialog.dismiss()
            val state = (context as MainActivity).iconConfigState
            // copy keeps the other settings; when there is no config yet, a new IconConfig holding
            // only the pack is made.
            state.value = state.value?.copy(iconPack = packName) ?: IconConfig(packName)
        }
    }
}
