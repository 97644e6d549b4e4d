package store

/** A long shared between threads; owner is the object that holds it. */
class VolatileLong(@Volatile private var value: Long, @JvmField val owner: Any?) {
    fun get(): Long = value

    fun set(l: Long) {
        value = l
    }
}
