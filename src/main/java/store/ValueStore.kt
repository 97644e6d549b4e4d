package store

/** A stored long: read, reset and set. */
interface ValueStore {
    fun null64(): Long
    fun clear()
    fun HSSFEscherClientDataRecord(l: Long)
}
