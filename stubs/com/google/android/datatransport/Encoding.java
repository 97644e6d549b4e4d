// Stand-in for Google's datatransport library (not on Maven Central): records and sends nothing.
package com.google.android.datatransport;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
