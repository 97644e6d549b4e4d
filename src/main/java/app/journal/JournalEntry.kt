package app.journal

import app.player.CacheEditor
import java.io.File

/** One key of a [JournalCache]: two values, each edited in "<key>.<i>.tmp" and kept in "<key>.<i>". */
class JournalEntry(val key: String, directory: File) {
    val dirtyFiles = List(2) { File(directory, "$key.$it.tmp") }
    var readable = false
    var currentEditor: CacheEditor? = null
    var zombie = false
}
