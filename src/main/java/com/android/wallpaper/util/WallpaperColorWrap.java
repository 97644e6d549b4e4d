package com.android.wallpaper.util;

import android.app.WallpaperColors;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.material.color.utilities.QuantizerCelebi;

import java.util.HashMap;
import java.util.Map;

/**
 * A wallpaper's colours: the platform WallpaperColors when known, and the population of each
 * colour (argb to pixel count) when computed from the wallpaper image.
 */
public class WallpaperColorWrap {
    /** Platform colours of the home and lock wallpapers with their populations (getAllColors). */
    public static WallpaperColors homeColorsCache;
    public static WallpaperColors lockColorsCache;
    public static WallpaperColorWrap systemColors;
    public static WallpaperColorWrap lockColors;
    public static WallpaperColorWrap current;

    public WallpaperColors wallpaperColors;
    public final Map<Integer, Integer> allColors = new HashMap<>();

    public static WallpaperColorWrap fromWallpaperColors(WallpaperColors colors) {
        WallpaperColorWrap wrap = new WallpaperColorWrap();
        wrap.wallpaperColors = colors;
        return wrap;
    }

    /** Quantizes the drawable's pixels into at most 128 colours with their populations. */
    public static WallpaperColorWrap fromDrawable(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        WallpaperColorWrap wrap = new WallpaperColorWrap();
        wrap.allColors.putAll(QuantizerCelebi.quantize(pixels, 128));
        return wrap;
    }
}
