package pool

/** Lends byte buffers and takes them back, so they are reused instead of allocated anew. */
class BufferPool {
    private val free = ArrayList<ByteArray>()

    /** A free buffer of at least size bytes, else a new one. */
    @Synchronized
    fun get(size: Int, type: Class<*>): Any {
        val i = free.indexOfFirst { it.size >= size }
        return if (i >= 0) free.removeAt(i) else ByteArray(size)
    }

    @Synchronized
    fun put(buffer: Any) {
        free.add(buffer as ByteArray)
    }
}
