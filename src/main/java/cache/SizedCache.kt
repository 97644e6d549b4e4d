package cache

/** A cache that holds at most maxSize entries, dropping the least recently used first. */
class SizedCache(val maxSize: Long) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
