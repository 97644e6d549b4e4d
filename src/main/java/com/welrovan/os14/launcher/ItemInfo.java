package com.welrovan.os14.launcher;

/** An item on the workspace. */
public class ItemInfo {
    /** The container holding the item: -100 is the desktop. */
    public long container;
}
