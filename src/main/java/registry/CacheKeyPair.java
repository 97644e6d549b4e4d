/*
 * Acts as a value key of three classes: two keys are equal when all three classes match, and the
 * hash covers the same three fields.
 */
package registry;

import java.util.Objects;

/** Key of three classes for a cached list. */
public class CacheKeyPair {
    private final Class<?> first;
    private final Class<?> second;
    private final Class<?> third;

    public CacheKeyPair(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKeyPair)) return false;
        CacheKeyPair k = (CacheKeyPair) o;
        // first and second must be non-null, or equals throws; only third may be null.
        return first.equals(k.first) && second.equals(k.second) && Objects.equals(third, k.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
