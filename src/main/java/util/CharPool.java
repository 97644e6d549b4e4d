package util;

/** A shared buffer of characters for building hex digests. */
public final class CharPool {
    public static final char[] charTable = new char[64];
}
