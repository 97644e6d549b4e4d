package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import beans.ThemeDataBeans;

/** The store's counters and flags kept on the device. */
public class NetworkUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_store", Context.MODE_PRIVATE);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Writes bitmap to path in format; false if it can't be written. */
    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The themes the user collected, by name. */
    public static void addCollect(Context context, ThemeDataBeans theme) {
        editNameSet(context, "collected", theme.getMThemeName(), true);
    }

    public static void removeCollect(Context context, ThemeDataBeans theme) {
        editNameSet(context, "collected", theme.getMThemeName(), false);
    }

    /** Adds name to, or removes it from, the set of names stored under key. */
    private static void editNameSet(Context context, String key, String name, boolean add) {
        Set<String> names = new HashSet<>(prefs(context).getStringSet(key, new HashSet<>()));
        if (add) names.add(name); else names.remove(name);
        prefs(context).edit().putStringSet(key, names).apply();
    }

    public static void saveCollectCount(Context context, int count, String name) {
        prefs(context).edit().putInt("collect_count_" + name, count).apply();
    }

    public static void saveCollectState(Context context, String name, boolean collected) {
        prefs(context).edit().putBoolean("collected_" + name, collected).apply();
    }

    public static void saveApplyPackage(Context context, String pkg) {
        prefs(context).edit().putString("apply_package", pkg).apply();
    }

    public static void saveApplyName(Context context, String name) {
        prefs(context).edit().putString("apply_name", name).apply();
    }

    public static int getLikeCount(Context context, int serverCount, String name) {
        return prefs(context).getInt("like_count_" + name, serverCount);
    }

    public static void setLikeCount(Context context, int count, String name) {
        prefs(context).edit().putInt("like_count_" + name, count).apply();
    }

    public static void addFavorite(Context context, ThemeDataBeans theme) {
        editNameSet(context, "favorite_themes", theme.getName(), true);
    }

    public static void removeFavorite(Context context, ThemeDataBeans theme) {
        editNameSet(context, "favorite_themes", theme.getName(), false);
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
