package analytics;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeInfo;

/** The app's usage events, handed to the analytics SDK. */
public final class Analytics {
    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** A downloaded theme is to be applied: its apply screen opens. */
    public static void applyTheme(Context context, ThemeInfo theme) {
        logEvent(context, "theme_apply");
        context.startActivity(new Intent(context, ThemeApplyActivity.class).putExtra("remote", theme.url)
                .putExtra("local_id", theme.name).putExtra("local_count", theme.likes)
                .putExtra("remote_id", theme.id).putExtra("remote_count", theme.likes));
    }
}
