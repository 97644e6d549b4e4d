// Stand-in for Google's datatransport library (not on Maven Central): records and sends nothing.
package com.google.android.datatransport.cct;

public final class CCTDestination {
    public static final CCTDestination INSTANCE = new CCTDestination();
}
