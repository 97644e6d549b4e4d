package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/** Build-wide flags of the launcher. */
public final class Utilities {
    /** This build is the OS14 (iOS-style) launcher. */
    public static final boolean IS_IOS_LAUNCHER = true;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /** The size of the icons' bitmaps; 0 until the first icon is made. */
    public static int sIconTextureWidth;
    public static int sIconTextureHeight;

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    /** The icon drawn at the launcher's icon size. */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        if (sIconTextureWidth == 0) {
            sIconTextureWidth = sIconTextureHeight = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        }
        Bitmap bitmap = Bitmap.createBitmap(sIconTextureWidth, sIconTextureHeight, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, sIconTextureWidth, sIconTextureHeight);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Puts into coord the place of descendant (its coord) in the coordinates of root. */
    public static void getDescendantCoordRelativeToParent(View descendant, View root, int[] coord, boolean includeRootScroll) {
        float x = coord[0];
        float y = coord[1];
        View v = descendant;
        while (v != root && v != null) {
            x += v.getX() - v.getScrollX();
            y += v.getY() - v.getScrollY();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (includeRootScroll) {
            x -= root.getScrollX();
            y -= root.getScrollY();
        }
        coord[0] = Math.round(x);
        coord[1] = Math.round(y);
    }
}
