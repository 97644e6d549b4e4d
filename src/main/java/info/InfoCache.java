package info;

import android.content.Context;

import java.util.Map;

/** The app's stored info entries; cached is the last read. */
public final class InfoCache {
    public static Map<String, ?> cached;
    public final Map<String, ?> value;

    private InfoCache(Map<String, ?> value) {
        this.value = value;
    }

    public static InfoCache read(Context context) {
        return new InfoCache(context.getSharedPreferences("info_cache", Context.MODE_PRIVATE).getAll());
    }
}
