package analytics;

import android.app.Activity;
import android.content.Context;

import com.welrovan.theme.store.KKStoreTabHostActivity;

/** Store and rating events. */
public final class AnalyticsHelper {
    /** When the rating page was last opened (ms). */
    public static long lastRateTime;

    public static void logEvent(Context context, String event, String value) {
        Analytics.logEvent(context, event + "_" + value);
    }

    /** Opens the store on the tab of type ("theme", "wallpaper"). */
    public static void openStore(Activity activity, String type) {
        logEvent(activity, "open_store", type);
        KKStoreTabHostActivity.openStore(activity, type.toUpperCase(java.util.Locale.ROOT), 0, false);
    }
}
