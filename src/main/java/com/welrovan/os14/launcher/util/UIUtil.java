package com.welrovan.os14.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

/** Intents of the launcher's own entries and of the device's default apps. */
public class UIUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The intent of one of the launcher's own entries: its text holds the key. */
    public static Intent getIntent(String pkg, String key) {
        return new Intent(pkg + "." + key).setPackage(pkg);
    }

    public static Intent getGalleryIntent(PackageManager pm) {
        return resolvable(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_GALLERY));
    }

    public static Intent getCalenderIntent(PackageManager pm) {
        return resolvable(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR));
    }

    public static Intent getCameraIntent(PackageManager pm) {
        return resolvable(pm, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static Intent getEmailIntent(PackageManager pm) {
        return resolvable(pm, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL));
    }

    /** Google Play. */
    public static Intent getGPIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending");
    }

    private static Intent resolvable(PackageManager pm, Intent intent) {
        return pm.resolveActivity(intent, 0) == null ? null : intent;
    }

    /** Opens pkg's page in the Play Store app, or on the web when the store app can't open it. */
    public static void gotoGooglePlay(android.app.Activity activity, String pkg) {
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + pkg)).setPackage("com.android.vending");
        try {
            activity.startActivity(market);
        } catch (android.content.ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (android.content.ActivityNotFoundException ignored) {
            }
        }
    }
}
