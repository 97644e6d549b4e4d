package app.rahmen.store;

import android.content.Context;

import app.rahmen.data.RahmenEntry;

/** Keeps which frame each photo-frame widget shows, by widget id. */
public class RahmenStore {
    private final Context context;

    public RahmenStore(Context context) {
        this.context = context;
    }

    public void saveEntry(RahmenEntry entry) {
        context.getSharedPreferences("rahmen_share_pre", Context.MODE_PRIVATE).edit()
                .putString("rahmen_" + entry.widgetId, entry.rahmenName).apply();
    }

    /** The frame picked for the widget, or def before any pick. */
    public String load(int widgetId, String def) {
        return context.getSharedPreferences("rahmen_share_pre", Context.MODE_PRIVATE).getString("rahmen_" + widgetId, def);
    }
}
