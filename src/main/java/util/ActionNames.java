package util;

public final class ActionNames {
    /** Returns prefix followed by the value, e.g. a message followed by the tag it reports. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
