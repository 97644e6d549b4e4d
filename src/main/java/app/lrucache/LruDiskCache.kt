package app.lrucache

import app.player.CacheEditor
import java.io.File

/** A disk cache of [valueCount] files a key under [directory], written through CacheEditor (kind 1). */
class LruDiskCache(val directory: File, val valueCount: Int) {
    companion object {
        /** Ends [editor]'s edit: on success the written files become the entry's, otherwise they are deleted. */
        fun completeEdit(cache: LruDiskCache, editor: CacheEditor, success: Boolean) {
            synchronized(cache) {
                val entry = editor.entry as LruCacheEntry
                check(entry.currentEditor === editor)
                for (dirty in entry.files) {
                    if (success && dirty.exists()) dirty.renameTo(File(dirty.path.removeSuffix(".tmp"))) else dirty.delete()
                }
                entry.currentEditor = null
                entry.readable = entry.readable || success
            }
        }
    }
}
