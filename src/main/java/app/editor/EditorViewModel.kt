/*
 * Keeps result filled with the names of the files in the studio folder, rereading the folder on
 * each write, move-in or delete event until the model is cleared.
 */
package app.editor

import android.app.Application
import android.os.FileObserver
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.io.File

/** The images imported into icon_studio/<path>/, listed again whenever a file lands there or leaves. */
class EditorViewModel(app: Application, path: String) : AndroidViewModel(app) {
    private val dir = File(app.getExternalFilesDir(null), "icon_studio/$path").apply { mkdirs() }
    val result = MutableLiveData(list())
    private val observer = object : FileObserver(dir, CLOSE_WRITE or MOVED_TO or DELETE) {
        override fun onEvent(event: Int, name: String?) {
            // FileObserver calls back off the main thread, so the list is posted rather than set.
            result.postValue(list())
        }
    }.apply { startWatching() }

    /**
     * Takes only regular files, in name order; a null listing gives an empty list.
     */
    private fun list(): List<DecorationItem> =
        dir.listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.map { DecorationItem(it.name, 0) } ?: emptyList()

    override fun onCleared() {
        observer.stopWatching()
    }
}
