package app.io

import java.io.OutputStream

/** A sink writing through to [out] (a file's stream). */
class StreamSink(private val out: OutputStream) : DataSink {
    override fun write(data: ByteArray, offset: Int, count: Int) = out.write(data, offset, count)

    override fun flush() = out.flush()

    override fun close() = out.close()
}
