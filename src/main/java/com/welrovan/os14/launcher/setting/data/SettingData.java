/*
 * Each method fetches the preference file and touches a single key. Getters return a fixed default
 * while the key is unset. Setters commit with apply(), so the next read sees the new value at once
 * while the disk write happens in the background. Context.getSharedPreferences hands back the same
 * instance for a name within a process, so calling prefs() each time doesn't reopen the file.
 * Reading a key through a getter of a different type than it was stored with throws
 * ClassCastException.
 */
package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The launcher's settings, kept in the app's default shared preferences. */
public class SettingData {
    /**
     * The file name is the package name plus "_preferences": a package com.example.app reads
     * com.example.app_preferences, and MODE_PRIVATE keeps it to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Stored as a string, not a boolean; null comes back until setWallpaperIsLight has run once.
     */
    public static String getWallpaperIsLight(Context context) {
        return prefs(context).getString("pref_wallpaper_is_light", null);
    }

    public static void setWallpaperIsLight(Context context, String isLight) {
        prefs(context).edit().putString("pref_wallpaper_is_light", isLight).apply();
    }

    public static void setWeatherIcon(Context context, boolean dark) {
        prefs(context).edit().putBoolean("pref_weather_icon", dark).apply();
    }

    public static void setPageIndicatorColor(Context context, int color) {
        prefs(context).edit().putInt("pref_page_indicator_color", color).apply();
    }

    /**
     * Colours are ARGB ints; the default 0xFFFFFFFF is opaque white, which is -1 as a Java int, so
     * a stored -1 can't be told apart from the default.
     */
    public static int getDesktopIconLabelColor(Context context) {
        return prefs(context).getInt("pref_desktop_icon_label_color", 0xFFFFFFFF);
    }

    public static void setDesktopIconLabelColor(Context context, int color) {
        prefs(context).edit().putInt("pref_desktop_icon_label_color", color).apply();
    }

    /**
     * The default 0x66FFFFFF is white at alpha 0x66, that is 102 of 255, about 40% opaque.
     */
    public static int getSearchBarColor(Context context) {
        return prefs(context).getInt("pref_search_bar_color", 0x66FFFFFF);
    }

    public static void setSearchBarColor(Context context, int color) {
        prefs(context).edit().putInt("pref_search_bar_color", color).apply();
    }

    public static int getDockBgColor(Context context) {
        return prefs(context).getInt("pref_dock_bg_color", 0xFFFFFFFF);
    }

    public static void setDockBgColor(Context context, int color) {
        prefs(context).edit().putInt("pref_dock_bg_color", color).apply();
    }

    public static void setFolderAutoColor(Context context, String color) {
        prefs(context).edit().putString("pref_folder_auto_color", color).apply();
    }

    public static int getFolderIconLabelColor(Context context) {
        return prefs(context).getInt("pref_folder_icon_label_color", 0xFFFFFFFF);
    }

    public static void setFolderIconLabelColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_icon_label_color", color).apply();
    }

    public static void setFolderPreviewBackgroundColor(Context context, int color) {
        prefs(context).edit().putInt("pref_folder_preview_background_color", color).apply();
    }

    public static void setDesktopStatusDarkIcon(Context context, boolean dark) {
        prefs(context).edit().putBoolean("pref_desktop_status_dark_icon", dark).apply();
    }

    public static int getDesktopStyleWallpaper(Context context) {
        return prefs(context).getInt("pref_desktop_style_wallpaper", 0);
    }

    /**
     * The defaults differ: auto colour mode is on while unset, and night mode below is off.
     */
    public static boolean getColorModeAuto(Context context) {
        return prefs(context).getBoolean("pref_color_mode_auto", true);
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean("pref_night_mode_enable", false);
    }

    public static void setDrawerBgColorStyle(Context context, String style) {
        prefs(context).edit().putString("pref_drawer_bg_color_style", style).apply();
    }

    public static void setNotificationToolbarMore(Context context, String tabs) {
        prefs(context).edit().putString("pref_notification_toolbar_more", tabs).apply();
    }

    public static boolean getCommonEnableNotificationToolbar(Context context) {
        return prefs(context).getBoolean("pref_common_enable_notification_toolbar", true);
    }

    /**
     * Returns -1 until setFlipWidgetItem stores a position.
     */
    public static int getFlipWidgetItem(Context context) {
        return prefs(context).getInt("pref_flip_widget_item", -1);
    }

    public static void setFlipWidgetItem(Context context, int position) {
        prefs(context).edit().putInt("pref_flip_widget_item", position).apply();
    }

    /**
     * Written both by the document picker and by a finished download on the super folder config
     * screen; whichever runs last wins.
     */
    public static void setSuperFolderBg(Context context, String path) {
        prefs(context).edit().putString("pref_super_folder_bg", path).apply();
    }

    /**
     * Expects ComponentName.flattenToString() output, as the swipe-app picker passes it.
     */
    public static void setSuperFolderSwipeApp(Context context, String component) {
        prefs(context).edit().putString("pref_super_folder_swipe_app", component).apply();
    }

    public static boolean getDesktopHideIconLabel(Context context) {
        return prefs(context).getBoolean("pref_desktop_hide_icon_label", false);
    }

    /**
     * 1f, the unscaled size, while unset.
     */
    public static float getDesktopIconScale(Context context) {
        return prefs(context).getFloat("pref_desktop_icon_scale", 1f);
    }

    public static boolean getDesktopEnableFontShadows(Context context) {
        return prefs(context).getBoolean("pref_desktop_enable_font_shadows", true);
    }

    public static void setAppsSort(Context context, int sort) {
        prefs(context).edit().putInt("pref_apps_sort", sort).apply();
    }

    public static int getAppsSort(Context context) {
        return prefs(context).getInt("pref_apps_sort", 0);
    }

    /** The apps (flattened components) the drawer doesn't list, as picked in the hidden-apps setting. */
    public static java.util.Set<String> getHiddenApps(Context context) {
        // While unset, a new empty HashSet is returned; a stored set comes from SharedPreferences
        // itself and must not be modified in place, so change it through setHiddenApps.
        return prefs(context).getStringSet("pref_hidden_apps", new java.util.HashSet<>());
    }

    public static void setHiddenApps(Context context, java.util.Collection<String> components) {
        // Copies the collection into a new HashSet first, so duplicates collapse and later changes
        // to the caller's collection don't reach the stored value.
        prefs(context).edit().putStringSet("pref_hidden_apps", new java.util.HashSet<>(components)).apply();
    }

    /** Whether the first-run teaching overlay was closed, so it isn't shown again. */
    public static boolean isTeachingShown(Context context) {
        return prefs(context).getBoolean("pref_teaching_shown", false);
    }

    /**
     * Only ever writes true; nothing here turns the flag back off.
     */
    public static void setTeachingShown(Context context) {
        prefs(context).edit().putBoolean("pref_teaching_shown", true).apply();
    }

    public static boolean getSuperFolderSwipeOpen(Context context) {
        return prefs(context).getBoolean("pref_super_folder_swipe_open", false);
    }

    /**
     * FolderSuperLayout.setSwiperOpen writes the same key, and the config screen reads it through
     * getSuperFolderSwipeOpen to set its radio buttons.
     */
    public static void setSuperFolderSwipeOpen(Context context, boolean open) {
        prefs(context).edit().putBoolean("pref_super_folder_swipe_open", open).apply();
    }
}
