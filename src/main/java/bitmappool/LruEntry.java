package bitmappool;

import java.util.List;

/** One key of the grouped LRU list with the values stored under it; starts linked to itself. */
public class LruEntry {
    public final CacheKey key;
    public List<Object> values;
    public LruEntry prev;
    public LruEntry next;

    public LruEntry(CacheKey key) {
        this.key = key;
        this.prev = this;
        this.next = this;
    }
}
