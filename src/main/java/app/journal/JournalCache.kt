package app.journal

import app.player.CacheEditor
import java.io.File

/**
 * A disk cache that records each ended edit in its journal file: "CLEAN <key>" when the entry
 * is readable after it, "REMOVE <key>" when it isn't.
 */
class JournalCache(val directory: File, val supportsRemovingOpenFiles: Boolean) {
    val journalFile = File(directory, "journal")

    /** A successful edit turns its written temp files into the entry's files; a failed one deletes them. */
    @Synchronized
    fun completeEdit(editor: CacheEditor, success: Boolean) {
        val entry = editor.entry as JournalEntry
        check(entry.currentEditor == editor)
        for (dirty in entry.dirtyFiles) {
            if (success && dirty.exists()) dirty.renameTo(File(dirty.path.removeSuffix(".tmp"))) else dirty.delete()
        }
        entry.currentEditor = null
        entry.readable = entry.readable || success
        directory.mkdirs()
        journalFile.appendText((if (entry.readable) "CLEAN " else "REMOVE ") + entry.key + "\n")
    }
}
