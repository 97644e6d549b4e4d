package values

/** A source that yields a value when read. */
fun interface ValueSource {
    fun read(): Any?
}
