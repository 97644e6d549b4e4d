package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/** An icon with its label on the workspace. */
public class BubbleTextView extends TextView {
    /** The colour of dimmed labels: light over a dark wallpaper, dark over a light one. */
    static int sDimmedColor = 0x99FFFFFF;

    private final CheckLongPressHelper mLongPressHelper = new CheckLongPressHelper(this);

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
