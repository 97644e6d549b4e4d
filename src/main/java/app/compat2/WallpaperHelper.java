/*
 * Thin static wrappers for a class loader that searches its own dex path before its parent, for
 * showing an activity over the lock screen, and for reading lock or home wallpaper colors.
 */
package app.compat2;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

import androidx.activity.ComponentActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class WallpaperHelper {

    public static DelegateLastClassLoader createDelegateClassLoader(String dexPath, ClassLoader parent) {
        // Classes found in dexPath win over same-named classes from the parent, which is searched
        // only after.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void showWhenLocked(ComponentActivity activity) {
        // The activity stays visible over the lock screen while the device is locked.
        activity.setShowWhenLocked(true);
    }

    public static WallpaperColors getLockWallpaperColors(WallpaperManager m) {
        // The result can be null when no colors are available.
        return m.getWallpaperColors(WallpaperManager.FLAG_LOCK);
    }

    public static WallpaperColors getSystemWallpaperColors(WallpaperManager m) {
        // Reads the home screen wallpaper colors; as with the lock screen, the result can be null.
        return m.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }

    public static void doNothing() {}

    public static void requestWallpaperColors(WallpaperManager m) {
        m.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }
}
