package app.task;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

/** What this device supports. */
public class DeviceFlags {
    /** WallpaperColors carries its own colour hints from API 31 on. */
    public static boolean supportsColorHints = Build.VERSION.SDK_INT >= 31;
    /** LauncherApps lists the launcher's activities from API 21 on. */
    public static boolean useLauncherAppsApi = Build.VERSION.SDK_INT >= 21;
    /** Set once the low-RAM check has run. */
    public static boolean lowRamChecked;
    /** With it off every device counts as low RAM. */
    public static boolean memoryCheckEnabled = true;
    public static boolean isLowRamDevice;

    /** The board platform (ro.board.platform), e.g. "ums9230". */
    public static String getPlatformName() throws ReflectiveOperationException {
        return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.board.platform");
    }

    /** Starts the activity; false when nothing handles the intent or it may not be started. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** The icon drawn into a bitmap of its own size. */
    public static Bitmap iconToBitmap(Drawable icon, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int dpToPx(float dp, android.util.DisplayMetrics metrics) {
        return Math.round(dp * metrics.density);
    }
}
