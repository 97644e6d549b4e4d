/*
 * Writes per-widget free-style settings with each key prefixed by the widget id, so widget 5's
 * pattern is kept under 5free_style_custom_pattern.
 */
package freestyle;

import android.content.Context;

import com.google.gson.Gson;

/** Per-widget free-style settings in "free_style_share_pre", keyed by the widget id. */
public final class FreeStylePrefs {
    public static void saveCustomPattern(Context context, int widgetId, String pattern) {
        context.getSharedPreferences("free_style_share_pre", 4).edit().putString(widgetId + "free_style_custom_pattern", pattern).apply();
    }

    public static void saveStyleData(Context context, int widgetId, Object styleData) {
        // The style data is stored as its Gson JSON string.
        context.getSharedPreferences("free_style_share_pre", 4).edit().putString(widgetId + "free_style_style_data", new Gson().toJson(styleData)).apply();
    }
}
