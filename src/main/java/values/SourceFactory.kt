package values

/** Creates a new value each call. */
fun interface SourceFactory {
    fun create(): Any?
}
