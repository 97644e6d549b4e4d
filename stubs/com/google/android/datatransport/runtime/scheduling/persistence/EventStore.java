// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime): stores no events.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    int cleanUp();
}
