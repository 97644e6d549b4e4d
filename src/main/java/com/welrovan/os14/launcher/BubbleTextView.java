package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/** An icon with its label on the workspace. */
public class BubbleTextView extends TextView {
    /** The colour of dimmed labels: light over a dark wallpaper, dark over a light one. */
    static int sDimmedColor = 0x99FFFFFF;

    private final CheckLongPressHelper mLongPressHelper = new CheckLongPressHelper(this);
    private final int mDefaultDrawablePadding;
    private int mTextColor;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultDrawablePadding = getCompoundDrawablePadding();
        mTextColor = getCurrentTextColor();
    }

    /** Shows the shortcut: its icon above its title; where is the place it shows in (1: the workspace). */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache, int where) {
        Drawable icon = new BitmapDrawable(getResources(), info.getIcon(iconCache));
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setTag(info);
    }

    /** Puts the space between icon and title back to that of the layout. */
    public void resetCompoundPaddingTop() {
        setCompoundDrawablePadding(mDefaultDrawablePadding);
    }

    public Drawable getIcon() {
        return getCompoundDrawables()[1];
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        super.setTextColor(color);
    }

    public void setTextVisibility(boolean visible) {
        super.setTextColor(visible ? mTextColor : Color.TRANSPARENT);
    }

    public void setShadowsEnabled(boolean enabled) {
        if (enabled) {
            setShadowLayer(4f, 0f, 1f, 0x8A000000);
        } else {
            setShadowLayer(0f, 0f, 0f, 0);
        }
    }

    public static void updateDimmedColor(Context context, boolean light) {
        sDimmedColor = light ? 0x99FFFFFF : 0x99000000;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLongPressHelper.cancelLongPress();
                break;
        }
        return result;
    }
}
