// Stand-in for Google's datatransport library (not on Maven Central): records and sends nothing.
package com.google.android.datatransport;

public final class TransportFactory {
    public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding encoding, Transformer<? super T, byte[]> transformer) {
        return event -> { };
    }
}
