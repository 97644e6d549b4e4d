package registry;

import android.content.Context;

import app.taskholder.TaskHolder;

import java.util.HashMap;

/** One grid-control provider holder per context; secondary is null when the provider can't be read. */
public final class HolderRegistry {
    private static final HashMap<Context, HolderRegistry> entries = new HashMap<>();
    public final Object secondary;

    private HolderRegistry(Object secondary) {
        this.secondary = secondary;
    }

    public static synchronized HolderRegistry get(Context key) {
        HolderRegistry entry = entries.get(key);
        if (entry == null) {
            TaskHolder holder = new TaskHolder(key, 0);
            entry = new HolderRegistry(holder.getSecondary() != null ? holder : null);
            entries.put(key, entry);
        }
        return entry;
    }
}
