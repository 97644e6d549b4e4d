// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime): keeps no metrics.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
