/*
 * Wraps an output stream as a StreamSink built on that stream.
 */
package app.streams

import app.io.StreamSink
import java.io.OutputStream

object StreamAdapters {
    fun toSink(out: OutputStream): StreamSink = StreamSink(out)
}
