package app.task;

import android.os.Build;

/** What this device supports. */
public class DeviceFlags {
    /** WallpaperColors carries its own colour hints from API 31 on. */
    public static boolean supportsColorHints = Build.VERSION.SDK_INT >= 31;
}
