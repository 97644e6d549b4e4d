// Stand-in for Google's datatransport library (not on Maven Central): records and sends nothing.
package com.google.android.datatransport;

public interface Transport<T> {
    void send(T event);
}
