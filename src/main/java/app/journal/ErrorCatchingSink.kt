package app.journal

import app.io.DataSink
import java.io.IOException

/**
 * Hides the write errors of [delegate]: the first one goes to [handler], and from then on
 * everything written is dropped.
 */
class ErrorCatchingSink(private val delegate: DataSink, private val handler: SinkErrorHandler) : DataSink {
    private var hasErrors = false

    private fun guard(step: () -> Unit) {
        if (hasErrors) return
        try {
            step()
        } catch (e: IOException) {
            hasErrors = true
            handler.onError()
        }
    }

    override fun write(data: ByteArray, offset: Int, count: Int) = guard { delegate.write(data, offset, count) }

    override fun flush() = guard { delegate.flush() }

    override fun close() = guard { delegate.close() }
}
