/*
 * Serves as one editor type for three owners, chosen by constructor and recorded in kind: a
 * SurfaceView, an LruDiskCache entry or a JournalCache entry. For cache entries it tracks which
 * values a new entry has written and ends the edit through the cache's completeEdit, while seekTo
 * and PlaybackLoop read written as a MediaPlayer. The journal methods share the cache lock and the
 * done flag, so after commit or abort, any later commit, abort or newSink throws.
 */
package app.player

import android.media.MediaPlayer
import android.os.Build
import android.view.SurfaceView
import app.io.DataSink
import app.io.DiscardingSink
import app.io.IoLog
import app.io.StreamSink
import app.journal.ErrorCatchingSink
import app.journal.JournalCache
import app.journal.JournalEntry
import app.journal.SinkErrorHandler
import app.lrucache.LruCacheEntry
import app.lrucache.LruDiskCache
import app.streams.StreamAdapters
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class CacheEditor {
    var cache: Any? = null
    var done: Boolean = false
    val entry: Any
    val kind: Int
    var written: Any? = null

    constructor(view: SurfaceView) {
        this.kind = 0
        this.entry = view
    }

    constructor(cache: LruDiskCache, entry: LruCacheEntry) {
        this.kind = 1
        this.cache = cache
        this.entry = entry
        // An entry that is already readable needs no flags, so written stays null and getFile
        // skips marking. A new entry gets one flag for each cache value.
        this.written = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(cache: JournalCache, entry: JournalEntry) {
        this.kind = 2
        this.cache = cache
        this.entry = entry
        // one flag for each of the entry's two values
        this.written = if (entry.readable) null else BooleanArray(2)
    }

    /**
     * The disk cache path leaves the whole outcome to LruDiskCache. The journal path aborts only
     * while this editor is still the entry's current one, yet marks itself done either way.
     */
    @Throws(IOException::class)
    fun abort() {
        when (this.kind) {
            1 -> {
                LruDiskCache.completeEdit(this.cache as LruDiskCache, this, false)
            }
            else -> {
                val cache = this.cache as JournalCache
                synchronized(cache) {
                    if (this.done) throw IllegalStateException("Check failed.")
                    if ((this.entry as JournalEntry).currentEditor == this) {
                        cache.completeEdit(this, false)
                    }
                    this.done = true
                }
            }
        }
    }

    fun commit() {
        val cache = this.cache as JournalCache
        synchronized(cache) {
            if (this.done) throw IllegalStateException("Check failed.")
            if ((this.entry as JournalEntry).currentEditor == this) {
                cache.completeEdit(this, true)
            }
            this.done = true
        }
    }

    /**
     * An editor that is still current fails its edit when the cache can remove open files, and
     * otherwise marks the entry as a zombie. An editor that is no longer current is left as is.
     */
    fun detach() {
        val entry = this.entry as JournalEntry
        if (entry.currentEditor == this) {
            val cache = this.cache as JournalCache
            if (cache.supportsRemovingOpenFiles) {
                cache.completeEdit(this, false)
            } else {
                entry.zombie = true
            }
        }
    }

    /**
     * Only the entry's current editor may take the file, and for a new entry this marks value 0 as
     * written. The cache directory is recreated if missing so the caller can write the file at
     * once.
     */
    fun getFile(): File {
        val cache = this.cache as LruDiskCache
        synchronized(cache) {
            val entry = this.entry as LruCacheEntry
            if (entry.currentEditor !== this) throw IllegalStateException()
            if (!entry.readable) {
                (this.written as BooleanArray)[0] = true
            }
            val file = entry.files[0]
            if (!cache.directory.exists()) {
                cache.directory.mkdirs()
            }
            return file
        }
    }

    fun newSink(i: Int): DataSink {
        val cache = this.cache as JournalCache
        synchronized(cache) {
            if (this.done) throw IllegalStateException("Check failed.")
            val entry = this.entry as JournalEntry
            if (entry.currentEditor == this) {
                if (!entry.readable) {
                    val flags = this.written as BooleanArray?
                    flags!![i] = true
                }
                // Opening the dirty file is retried once after its parent directories are created.
                // If it still fails, the caller gets a DiscardingSink, as does an editor that is
                // no longer current.
                val file = entry.dirtyFiles[i] as File
                val outputStream: StreamSink = try {
                    try {
                        IoLog.logger
                        StreamAdapters.toSink(FileOutputStream(file, false))
                    } catch (e2: FileNotFoundException) {
                        file.parentFile.mkdirs()
                        IoLog.logger
                        StreamAdapters.toSink(FileOutputStream(file, false))
                    }
                } catch (e2: FileNotFoundException) {
                    return DiscardingSink()
                }
                return ErrorCatchingSink(outputStream, SinkErrorHandler(cache, this))
            }
            return DiscardingSink()
        }
    }

    fun seekTo(positionMs: Long) {
        // From API 26 the seek takes the full long position with SEEK_CLOSEST. Older versions use
        // the int overload, so positionMs is narrowed to int.
        if (Build.VERSION.SDK_INT >= 26) {
            val player = written as MediaPlayer?
            if (player != null) {
                player.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST)
            }
        } else {
            val player = written as MediaPlayer?
            player?.seekTo(positionMs.toInt())
        }
    }
}
