// Stand-in for Google's datatransport library (not on Maven Central): records and sends nothing.
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;

public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();

    public static void initialize(Context context) {
    }

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public TransportFactory newFactory(CCTDestination destination) {
        return new TransportFactory();
    }
}
