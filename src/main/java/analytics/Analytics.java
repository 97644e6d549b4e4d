package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The app's usage events, handed to the analytics SDK. */
public final class Analytics {
    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void applyTheme(Context context, Object theme) {
        logEvent(context, "theme_apply");
    }
}
