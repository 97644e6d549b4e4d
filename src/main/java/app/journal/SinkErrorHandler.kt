package app.journal

import app.player.CacheEditor

/** Called when an edit's file can't be written: the editor is detached under the cache lock. */
class SinkErrorHandler(private val cache: JournalCache, private val editor: CacheEditor) {
    fun onError() {
        synchronized(cache) { editor.detach() }
    }
}
