package app.io

import java.io.Closeable
import java.io.Flushable

/** Where an editor's bytes go: a file's stream, or nowhere. */
interface DataSink : Closeable, Flushable {
    fun write(data: ByteArray, offset: Int, count: Int)
}
