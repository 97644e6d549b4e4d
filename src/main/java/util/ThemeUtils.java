package util;

import android.content.Context;
import android.util.Log;

/** Theme-store helpers. */
public class ThemeUtils {
    /** Logs a user event under its name. */
    public static void onEvent(Context context, String event) {
        Log.i("ThemeUtils", "event: " + event);
    }
}
