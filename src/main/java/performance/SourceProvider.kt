package performance

/** Provides a value on demand. */
fun interface SourceProvider {
    fun provide(): Any?
}
