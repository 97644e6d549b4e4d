package store

/** A stored long: read, reset and set. */
interface ValueStore {
    fun get(): Long
    fun clear()
    fun set(l: Long)
}
