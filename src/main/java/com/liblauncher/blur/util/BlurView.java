package com.liblauncher.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import blur.BlurDrawable;

/** A panel whose background is the blurred wallpaper (blurDrawable), rounded to cornerRadius. */
public class BlurView extends FrameLayout {
    public BlurDrawable blurDrawable;
    public int cornerRadius;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
