package com.welrovan.os14.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The drawer's own order (sort mode 3): each app's position by its flattened component. */
public class DrawerResortManager {
    private final SharedPreferences mPrefs;

    private DrawerResortManager(Context context) {
        mPrefs = context.getSharedPreferences("drawer_resort", Context.MODE_PRIVATE);
    }

    public static DrawerResortManager getInstance(Context context) {
        return new DrawerResortManager(context);
    }

    public void insert(SortApps app) {
        mPrefs.edit().putInt(app.component, app.index).apply();
    }

    public void update(SortApps app) {
        insert(app);
    }

    /** The app's place in the drawer's own order; apps never sorted come after the sorted ones. */
    public int getIndex(String component) {
        return mPrefs.getInt(component, Integer.MAX_VALUE);
    }

    public boolean contains(String component) {
        return mPrefs.contains(component);
    }

    public static class SortApps {
        public String component;
        public int index;

        public SortApps(String component, int index) {
            this.component = component;
            this.index = index;
        }
    }
}
