package com.welrovan.os14.launcher;

/** An app of the all-apps list. */
public class AppInfo extends ItemInfo {
    public android.content.ComponentName componentName;
}
