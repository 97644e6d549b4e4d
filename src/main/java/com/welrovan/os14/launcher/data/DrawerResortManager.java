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

    public static class SortApps {
        public String component;
        public int index;
    }
}
