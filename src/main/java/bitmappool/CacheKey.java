package bitmappool;

/** A pool key; offer() hands it back to its key pool once it is no longer needed. */
public interface CacheKey {
    void offer();
}
