package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The tabs of a section, kept apart from the pager whose pages they pick. */
public class SeparatedTabLayout extends TabLayout {
    public SeparatedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
