// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime): sends nothing.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
