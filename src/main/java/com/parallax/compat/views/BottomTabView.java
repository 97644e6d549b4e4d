package com.parallax.compat.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The parallax preview's bottom tabs; animator is their running animation. */
public class BottomTabView extends LinearLayout {
    public Animator animator;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
