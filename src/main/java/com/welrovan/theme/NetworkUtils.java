package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;

/** The store's counters and flags kept on the device. */
public class NetworkUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_store", Context.MODE_PRIVATE);
    }

    public static int getLikeCount(Context context, int serverCount, String name) {
        return prefs(context).getInt("like_count_" + name, serverCount);
    }

    public static void setLikeCount(Context context, int count, String name) {
        prefs(context).edit().putInt("like_count_" + name, count).apply();
    }

    public static boolean isLiked(Context context, String name) {
        return prefs(context).getBoolean("liked_" + name, false);
    }

    public static void setLiked(Context context, String name, boolean liked) {
        prefs(context).edit().putBoolean("liked_" + name, liked).apply();
    }

    /** The store's server is not part of this program: a like is kept on the device (setLiked, setLikeCount). */
    public static void like(Context context, Object theme) {
    }

    public static void unlike(Context context, Object theme) {
    }
}
