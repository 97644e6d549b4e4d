// Stand-in for Firebase datatransport (com.google.android.datatransport:transport-runtime): schedules no uploads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    /** The library's scheduling step for its active contexts; with no transport there is none. */
    public static Object a(WorkInitializer initializer) {
        return null;
    }
}
