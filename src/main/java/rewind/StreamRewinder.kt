package rewind

/** Hands the same data out again from its start, and frees it when done. */
interface StreamRewinder {
    fun resetAndGet(): Any?

    fun releaseResource()
}
