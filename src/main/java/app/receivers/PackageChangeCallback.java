/*
 * Turns LauncherApps package events into change codes for a ChangeListener, limited to packages
 * that offer the wallpaper service action. Each event first checks the package through
 * isWallpaperPackage, which queries the package manager. Removal is reported without that check. A
 * batch event notifies the listener once for each matching package.
 */
package app.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import androidx.activity.result.ChangeListener;

/**
 * Reports changes of packages that provide a wallpaper service:
 * 1 when one becomes available, 2 when it changes, 3 when it goes away.
 */
public final class PackageChangeCallback extends LauncherApps.Callback {
    public final Context appContext;
    public final ChangeListener listener;
    public final Intent wallpaperIntent;

    public PackageChangeCallback(Context context, ChangeListener callback) {
        // The application context is kept so the callback does not hold on to a shorter-lived
        // context.
        this.appContext = context.getApplicationContext();
        this.wallpaperIntent = new Intent("android.service.wallpaper.WallpaperService");
        this.listener = callback;
    }

    /**
     * The shared intent is given this package on each call, then matched against both services and
     * activities; a match in either counts.
     */
    public final boolean isWallpaperPackage(String packageName) {
        Intent intent = this.wallpaperIntent;
        intent.setPackage(packageName);
        PackageManager packageManager = this.appContext.getPackageManager();
        return !packageManager.queryIntentServices(intent, 0).isEmpty()
                || !packageManager.queryIntentActivities(intent, 0).isEmpty();
    }

    @Override
    public final void onPackageAdded(String packageName, UserHandle user) {
        if (isWallpaperPackage(packageName)) {
            this.listener.packagesChanged(1);
        }
    }

    @Override
    public final void onPackageChanged(String packageName, UserHandle user) {
        if (isWallpaperPackage(packageName)) {
            this.listener.packagesChanged(2);
        }
    }

    @Override
    public final void onPackageRemoved(String packageName, UserHandle user) {
        // Removal reports 3 without the wallpaper check, so the listener also hears about packages
        // that never offered a wallpaper service.
        this.listener.packagesChanged(3);
    }

    @Override
    public final void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        for (String packageName : packageNames) {
            if (isWallpaperPackage(packageName)) {
                // A replacing batch reports 2 (changed) and a new one reports 1 (available).
                this.listener.packagesChanged(replacing ? 2 : 1);
            }
        }
    }

    @Override
    public final void onPackagesSuspended(String[] packageNames, UserHandle user) {
        for (String packageName : packageNames) {
            if (isWallpaperPackage(packageName)) {
                this.listener.packagesChanged(3);
            }
        }
    }

    @Override
    public final void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        for (String packageName : packageNames) {
            // Packages that are only being replaced are skipped, since a later available event
            // reports them.
            if (!replacing && isWallpaperPackage(packageName)) {
                this.listener.packagesChanged(3);
            }
        }
    }

    @Override
    public final void onPackagesUnsuspended(String[] packageNames, UserHandle user) {
        for (String packageName : packageNames) {
            if (isWallpaperPackage(packageName)) {
                this.listener.packagesChanged(1);
            }
        }
    }
}
