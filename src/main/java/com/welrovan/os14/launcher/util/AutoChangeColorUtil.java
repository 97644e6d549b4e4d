package com.welrovan.os14.launcher.util;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import callback.DataListener;

/** Light/dark decisions taken from the wallpaper's colours. */
public class AutoChangeColorUtil {
    /** The palette of the current wallpaper, kept until the wallpaper is read again. */
    public static Palette mWallpaperPalette;

    private static double dominantLuminance(Palette palette) {
        Palette.Swatch swatch = palette.getDominantSwatch();
        return swatch == null ? 0.5 : ColorUtils.calculateLuminance(swatch.getRgb());
    }

    public static boolean isSuperLight(Palette palette) {
        return dominantLuminance(palette) >= 0.8;
    }

    public static boolean isSuperDark(Palette palette) {
        return dominantLuminance(palette) <= 0.1;
    }

    /** The hints the platform would give: dark text on a light primary colour, a dark theme otherwise. */
    public static int getColorHintsFromWallpaperColors(WallpaperColors colors) {
        return ColorUtils.calculateLuminance(colors.getPrimaryColor().toArgb()) > 0.5
                ? WallpaperColors.HINT_SUPPORTS_DARK_TEXT : WallpaperColors.HINT_SUPPORTS_DARK_THEME;
    }

    /**
     * Reads the palette of the system wallpaper, when it is a bitmap, into {@link #mWallpaperPalette}
     * and hands the result on; the cached palette is kept when the wallpaper can't be read.
     */
    public static void updateWallpaperPalette(Context context, DataListener listener) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.back(null);
    }
}
