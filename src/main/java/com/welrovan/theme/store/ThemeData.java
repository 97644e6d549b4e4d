package com.welrovan.theme.store;

/** A theme on the apply screen: a local copy (localId) or, without one, the store's (remoteId). */
public class ThemeData {
    public Object remote;
    public String localId;
    public int localCount;
    public String remoteId;
    public int remoteCount;
    public boolean favorited;
}
