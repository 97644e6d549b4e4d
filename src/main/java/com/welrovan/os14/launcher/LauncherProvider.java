/*
 * Resolves the default dialer, messaging, browser and camera activities and publishes their
 * flattened component names in a static list that other code, such as the used-apps picker task,
 * copies.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The launcher's stored items. */
public class LauncherProvider {
    /** The default phone, messages, browser and camera apps, flattened. */
    public static List<String> mCommonFavorite = new ArrayList<>();

    private final Context mContext;

    LauncherProvider(Context context) {
        mContext = context;
    }

    public void getCommonComponentName(IconCache iconCache) {
        Intent[] common = {
                new Intent(Intent.ACTION_DIAL),
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)};
        List<String> found = new ArrayList<>();
        for (Intent intent : common) {
            ResolveInfo info = mContext.getPackageManager().resolveActivity(intent, 0);
            // Intents nothing resolves are skipped, so the list may hold fewer than four names, or
            // none.
            if (info != null && info.activityInfo != null) {
                found.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString());
            }
        }
        // The list is replaced whole, not appended to, so repeated calls do not add duplicates.
        mCommonFavorite = found;
    }
}
