package com.welrovan.os14.launcher;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import colors.ColorPair;

/** The icons and titles of the installed apps. */
public class IconCache {
    /** The package of the theme in use. */
    public String mThemePkgName;
    /** The colours the theme gives to widgets, by role. */
    public ColorPair widgetAdapterColors = new ColorPair(Collections.emptyList(), Collections.emptyList());
    /** The theme's colour schemes. */
    public final ArrayList<Object> colorSchemes = new ArrayList<>();
    public final ThemeUtil themeUtil = new ThemeUtil();

    /** What the theme in use is. */
    public class ThemeUtil {
        /** The wallpaper-adapter theme colours the icons after the wallpaper. */
        public boolean isIconColorAdapterTheme() {
            return TextUtils.equals("com.welrovan.os14.launcher.wallpaper_adapter", mThemePkgName);
        }
    }
}
