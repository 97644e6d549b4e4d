package app.lrucache

import app.player.CacheEditor
import java.io.File

/** One key of an [LruDiskCache]: its values are edited in "<key>.<i>.tmp" and kept in "<key>.<i>". */
class LruCacheEntry(key: String, directory: File, valueCount: Int) {
    val files = List(valueCount) { File(directory, "$key.$it.tmp") }
    var readable = false
    var currentEditor: CacheEditor? = null
}
