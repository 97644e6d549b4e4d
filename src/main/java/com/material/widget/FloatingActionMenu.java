package com.material.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import anim.AnimationConfig;

/** A floating button (centerChild) whose action buttons open one after another. */
public class FloatingActionMenu extends FrameLayout {
    public boolean isOpen;
    public AnimationConfig animation;
    public long duration = 300;
    public int itemDelay = 50;
    public int childCount;
    public View centerChild;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        childCount = getChildCount();
    }

    public void close() {
        isOpen = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != centerChild) getChildAt(i).setVisibility(INVISIBLE);
        }
    }
}
