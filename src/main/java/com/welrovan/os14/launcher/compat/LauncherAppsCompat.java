package com.welrovan.os14.launcher.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/** Finds the activities the launcher starts. */
public class LauncherAppsCompat {
    private final PackageManager mPm;

    private LauncherAppsCompat(Context context) {
        mPm = context.getPackageManager();
    }

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context);
    }

    /** The activity the intent starts for the user, or null when none does. */
    public LauncherActivityInfoCompat resolveActivity(Intent intent, UserHandleCompat user) {
        ResolveInfo info = mPm.resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null : new LauncherActivityInfoCompat(info.activityInfo, mPm);
    }
}
