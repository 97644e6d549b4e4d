package com.welrovan.os14.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/** How often each app was opened from the drawer (flattened component → count). */
public class DrawerSortByFavoriteManager {
    private final SharedPreferences mPrefs;

    private DrawerSortByFavoriteManager(Context context) {
        mPrefs = context.getSharedPreferences("drawer_sort_by_favorite", Context.MODE_PRIVATE);
    }

    public static DrawerSortByFavoriteManager getInstance(Context context) {
        return new DrawerSortByFavoriteManager(context);
    }

    /** Counts one more opening of the app (a flattened component). */
    public void launched(String component) {
        mPrefs.edit().putInt(component, mPrefs.getInt(component, 0) + 1).apply();
    }

    /** The most opened components first, at most limit of them (-1: all). */
    public ArrayList<String> getRecentsFavoriteList(int limit) {
        ArrayList<Map.Entry<String, ?>> entries = new ArrayList<>(mPrefs.getAll().entrySet());
        entries.sort((a, b) -> Integer.compare((Integer) b.getValue(), (Integer) a.getValue()));
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : entries) {
            if (limit >= 0 && list.size() >= limit) break;
            list.add(e.getKey());
        }
        return list;
    }
}
