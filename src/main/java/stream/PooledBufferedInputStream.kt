package stream

import java.io.BufferedInputStream
import java.io.InputStream
import pool.BufferPool

/** A buffered stream whose buffer is borrowed from a pool and given back by release(). */
class PooledBufferedInputStream(input: InputStream, private val pool: BufferPool) : BufferedInputStream(input, 1) {
    init {
        buf = pool.get(65536, ByteArray::class.java) as ByteArray
    }

    @Synchronized
    fun release() {
        buf?.let { pool.put(it) }
        buf = null
    }
}
