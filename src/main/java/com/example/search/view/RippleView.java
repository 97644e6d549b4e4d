/*
 * Clickable FrameLayout that calls its OnRippleCompleteListener from performClick, after the
 * normal click handling has run.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.task.OnRippleCompleteListener;

/** A tappable frame that reports each tap to its listener once its ripple has run. */
public class RippleView extends FrameLayout {
    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable from construction, so taps reach performClick even when no click listener is
        // set.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public boolean performClick() {
        // super runs any OnClickListener first; its result is returned unchanged whether or not a
        // completion listener is set.
        boolean handled = super.performClick();
        if (onCompletionListener != null) {
            onCompletionListener.onComplete(this);
        }
        return handled;
    }
}
