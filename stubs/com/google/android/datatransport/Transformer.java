// Stand-in for Google's datatransport library (not on Maven Central): records and sends nothing.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
