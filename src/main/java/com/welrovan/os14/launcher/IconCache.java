package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.text.TextUtils;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.color.utilities.Score;
import com.welrovan.os14.launcher.compat.LauncherActivityInfoCompat;
import com.welrovan.os14.launcher.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import colors.ColorPair;
import iconpack.IconPackConfig;
import u0.ColorScheme;

/** The icons and titles of the installed apps, drawn with the icon theme in use. */
public class IconCache {
    private final Context mContext;
    /** The package of the theme in use. */
    public String mThemePkgName;
    /** The colours the theme gives to widgets, by role. */
    public ColorPair widgetAdapterColors = new ColorPair(Collections.emptyList(), Collections.emptyList());
    /** The theme's colour schemes. */
    public final ArrayList<ColorScheme> colorSchemes = new ArrayList<>();
    public IconPackConfig iconPackConfig;
    public final ThemeUtil themeUtil = new ThemeUtil();

    IconCache(Context context) {
        mContext = context;
    }

    /** An icon (and title) as the cache keeps it. */
    public static class CacheEntry {
        public Bitmap icon;
    }

    /** Gives the shortcut the activity's title and icon; an activity not found gets the default icon. */
    public void getTitleAndIcon(ShortcutInfo shortcutInfo, ComponentName component, LauncherActivityInfoCompat info,
            UserHandleCompat user, boolean usePkgIcon) {
        if (info != null) {
            shortcutInfo.title = info.getLabel();
            shortcutInfo.mIcon = Utilities.createIconBitmap(info.getIcon(), mContext);
        } else {
            shortcutInfo.mIcon = Utilities.createIconBitmap(mContext.getPackageManager().getDefaultActivityIcon(), mContext);
        }
    }

    /** Icons are made afresh on each request, so there are no kept entries to drop. */
    public void flush() {
    }

    /** Under the wallpaper-adapter theme, the icon takes the theme's first colour. */
    public void iconHandle(ComponentName component, CacheEntry entry) {
        if (themeUtil.isIconColorAdapterTheme() && !widgetAdapterColors.getFirst().isEmpty()) {
            Bitmap icon = entry.icon.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(icon).drawColor(widgetAdapterColors.getFirst().get(0), PorterDuff.Mode.MULTIPLY);
            entry.icon = icon;
        }
    }

    /** The adapter colours follow the home wallpaper's: its theme colours, best first. */
    public void updateColorAdapter() {
        if (WallpaperColorWrap.systemColors == null) {
            return;
        }
        List<Integer> colors = Score.score(WallpaperColorWrap.systemColors.allColors);
        widgetAdapterColors = new ColorPair(colors, Arrays.asList("primary", "secondary", "tertiary", "quaternary").subList(0, colors.size()));
    }

    /** What the theme in use is. */
    public class ThemeUtil {
        /** The wallpaper-adapter theme colours the icons after the wallpaper. */
        public boolean isIconColorAdapterTheme() {
            return TextUtils.equals("com.welrovan.os14.launcher.wallpaper_adapter", mThemePkgName);
        }
    }
}
