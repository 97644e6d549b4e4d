/*
 * Static helpers for device and platform queries: API-level checks, a vendor UI version read from
 * a system property and cached, framework dimension and flag lookups, dp conversion, and starting
 * an activity with a toast on failure. Only getMiuiVersion keeps state, in a static cache field.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import app.task.DeviceFlags;

public abstract class DeviceUtils {
    /**
     * Computed once when the class loads.
     */
    public static final boolean isNougatMr1OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;

    public static boolean canDrawOverlays(Context context) {
        // Below API 23 the overlay permission is granted at install, so true is returned without
        // asking Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * A value of -1 means not yet read or the read failed, and a failed read is retried on the
     * next call because the value stays -1.
     */
    public static int cachedMiuiVersion = -1;
    public static int getMiuiVersion() {
        if (cachedMiuiVersion != -1) {
            return cachedMiuiVersion;
        }
        BufferedReader reader = null;
        String line = null;
        try {
            // Starts a getprop process and keeps only the first output line.
            Process p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String read = reader.readLine();
            reader.close();
            line = read;
        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (line != null) {
            try {
                // Drops the first character before parsing, e.g. V12 becomes 12, and an empty line
                // throws inside substring, which is caught and leaves -1.
                cachedMiuiVersion = Integer.parseInt(line.substring(1));
            } catch (Exception ignored) {
            }
        }
        return cachedMiuiVersion;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework lacks the dimension, and then the height
        // stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        // One brand is reported as having no navigation bar whatever the resource or property
        // says.
        if (TextUtils.equals("Meizu", Build.BRAND)) return false;
        // qemu.hw.mainkeys, when set to 1 or 0, overrides the resource value
        try {
            // SystemProperties is a hidden class reached by reflection, and if that fails the
            // resource value is kept.
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception ignored) {
        }
        return hasNav;
    }

    public static int dpToPx(float dp, DisplayMetrics displayMetrics) {
        // applyDimension multiplies by density and the result is rounded to the nearest int, e.g.
        // 16 dp at density 2.625 is 42 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public static void startActivityOrToast(Context context, Intent intent) {
        // The toast text is fixed English and is shown for the long duration.
        if (!DeviceFlags.startActivitySafely(context, intent)) {
            Toast.makeText(context, "Failed to activate", Toast.LENGTH_LONG).show();
        }
    }
}
