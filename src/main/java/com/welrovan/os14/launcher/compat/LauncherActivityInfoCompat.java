/*
 * Wraps an ActivityInfo with the PackageManager it came from. Each call builds a new ComponentName
 * or loads the label or icon through the package manager again.
 */
package com.welrovan.os14.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** An activity the launcher can start: its component, label and icon. */
public class LauncherActivityInfoCompat {
    private final ActivityInfo mInfo;
    private final PackageManager mPm;

    /**
     * Package-private, so instances come from LauncherAppsCompat.resolveActivity.
     */
    LauncherActivityInfoCompat(ActivityInfo info, PackageManager pm) {
        mInfo = info;
        mPm = pm;
    }

    public ComponentName getComponentName() {
        return new ComponentName(mInfo.packageName, mInfo.name);
    }

    public CharSequence getLabel() {
        return mInfo.loadLabel(mPm);
    }

    public Drawable getIcon() {
        return mInfo.loadIcon(mPm);
    }
}
