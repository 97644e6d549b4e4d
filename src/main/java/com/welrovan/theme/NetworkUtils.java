package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import beans.ThemeDataBeans;
import favorite.FavoriteStore;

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

    /** A collected theme is a favourite, kept by name in the one favourites store. */
    public static void addCollect(Context context, ThemeDataBeans theme) {
        FavoriteStore.setFavorite(context, theme.getMThemeName(), true);
    }

    public static void removeCollect(Context context, ThemeDataBeans theme) {
        FavoriteStore.setFavorite(context, theme.getMThemeName(), false);
    }

    public static void saveCollectCount(Context context, int count, String name) {
        prefs(context).edit().putInt("collect_count_" + name, count).apply();
    }

    public static int getCollectCount(Context context, int count, String name) {
        return prefs(context).getInt("collect_count_" + name, count);
    }

    public static void saveCollectState(Context context, String name, boolean collected) {
        FavoriteStore.setFavorite(context, name, collected);
    }

    public static void saveApplyPackage(Context context, String pkg) {
        prefs(context).edit().putString("apply_package", pkg).apply();
    }

    public static void saveApplyName(Context context, String name) {
        prefs(context).edit().putString("apply_name", name).apply();
    }

    /** The package of the theme applied last, or null before any. */
    public static String getApplyPackage(Context context) {
        return prefs(context).getString("apply_package", null);
    }

    /** The folder name of the theme applied last, or null. */
    public static String getApplyName(Context context) {
        return prefs(context).getString("apply_name", null);
    }

    public static int getLikeCount(Context context, int serverCount, String name) {
        return prefs(context).getInt("like_count_" + name, serverCount);
    }

    public static void setLikeCount(Context context, int count, String name) {
        prefs(context).edit().putInt("like_count_" + name, count).apply();
    }

    public static void addFavorite(Context context, ThemeDataBeans theme) {
        FavoriteStore.setFavorite(context, theme.getName(), true);
    }

    public static void removeFavorite(Context context, ThemeDataBeans theme) {
        FavoriteStore.setFavorite(context, theme.getName(), false);
    }

    public static boolean isLiked(Context context, String name) {
        return FavoriteStore.isFavorite(context, name);
    }

    public static void setLiked(Context context, String name, boolean liked) {
        FavoriteStore.setFavorite(context, name, liked);
    }

    /** The store's server is not part of this program: a like is kept on the device (setLiked, setLikeCount). */
    public static void like(Context context, Object theme) {
    }

    public static void unlike(Context context, Object theme) {
    }
}
