/*
 * On run with filters set, reads theme_filters.json from the files dir on the calling thread and
 * parses it. It then posts to the UI thread to replace the activity's four lists. With filters
 * false, nothing is read. A missing file or bad JSON is printed, and the lists stay as they were.
 */
package request;

import com.welrovan.theme.store.NewThemeTabActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Reads the theme filter's keys (theme_filters.json in the files dir: arrays "styles", "layouts",
 * "sizes", "colors") into the activity; with filters false only the themes are requested again.
 */
public final class RequestTask implements Runnable {
    private final NewThemeTabActivity activity;
    private final boolean filters;
    private final int kind;

    public RequestTask(NewThemeTabActivity activity, boolean filters, int kind) {
        this.activity = activity;
        this.filters = filters;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!filters) return;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(activity.getFilesDir(), "theme_filters.json").toPath()), StandardCharsets.UTF_8));
            // The lists are changed only on the UI thread, after parsing has already succeeded.
            activity.runOnUiThread(() -> {
                fill(activity.styles, json.optJSONArray("styles"));
                fill(activity.layouts, json.optJSONArray("layouts"));
                fill(activity.sizes, json.optJSONArray("sizes"));
                fill(activity.colors, json.optJSONArray("colors"));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void fill(ArrayList<String> list, JSONArray keys) {
        // Clearing first means a missing array leaves that list empty rather than stale.
        list.clear();
        // optString turns non-string entries into text, so ["red", 3] gives "red" and "3".
        for (int i = 0; keys != null && i < keys.length(); i++) list.add(keys.optString(i));
    }
}
