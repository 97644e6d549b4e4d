package stream

import java.io.IOException

/** Reads an image header: 16-bit values, single bytes and skips. */
interface ByteReader {
    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readByte(): Short

    @Throws(IOException::class)
    fun skip(count: Long): Long
}
