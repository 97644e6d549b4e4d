package com.welrovan.os14.launcher;

import android.view.View;

/** Build-wide flags of the launcher. */
public final class Utilities {
    /** This build is the OS14 (iOS-style) launcher. */
    public static final boolean IS_IOS_LAUNCHER = true;
    public static final boolean IS_S20_LAUNCHER = false;
    /** The size of the icons' bitmaps; 0 until the first icon is made. */
    public static int sIconTextureWidth;
    public static int sIconTextureHeight;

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
