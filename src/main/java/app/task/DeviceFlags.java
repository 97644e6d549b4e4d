package app.task;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** What this device supports. */
public class DeviceFlags {
    /** WallpaperColors carries its own colour hints from API 31 on. */
    public static boolean supportsColorHints = Build.VERSION.SDK_INT >= 31;

    /** Starts the activity; false when nothing handles the intent or it may not be started. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
