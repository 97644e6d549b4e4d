/*
 * Shows a widget preview taken from a WidgetPreviewLoader request and hands its bitmap back
 * through recyclePreview. Each touch down schedules a short-press step (LauncherTaskRunnable mode
 * 19) after a delay. An up or cancel removes that step, so lifting the finger within 120 ms means
 * it never runs.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** A widget's preview in the widgets view; a short press is marked before a long press. */
public class PagedViewWidget extends ImageView {
    /**
     * Delay in milliseconds between touch down and the posted short-press step.
     */
    private static final int SHORT_PRESS_TIMEOUT = 120;

    boolean mShortPressTriggered;
    private WidgetPreviewLoader.PreviewLoadRequest mActiveRequest;
    private LauncherTaskRunnable mPendingShortPress;

    public PagedViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier request, so call recyclePreview first to hand back the earlier
     * request's bitmap.
     */
    void applyPreview(WidgetPreviewLoader loader) {
        mActiveRequest = loader.getPreview(this);
        setImageBitmap(mActiveRequest.mTask.mPreview);
    }

    /** Hands the preview's bitmap back to the loader's pool. */
    void recyclePreview() {
        if (mActiveRequest != null) {
            // The view lets go of the bitmap before it is marked for reuse, so it never draws a
            // bitmap the pool hands out again.
            setImageBitmap(null);
            mActiveRequest.mTask.mBitmapToRecycle = mActiveRequest.mTask.mPreview;
            post(new LauncherTaskRunnable(mActiveRequest, 22));
            // Clearing the request makes a second call do nothing.
            mActiveRequest = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mShortPressTriggered = false;
            mPendingShortPress = new LauncherTaskRunnable(this, 19);
            postDelayed(mPendingShortPress, SHORT_PRESS_TIMEOUT);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(mPendingShortPress);
        }
        // Returning true keeps this view receiving the rest of the gesture, so the up or cancel
        // that removes the pending step reaches it.
        return true;
    }
}
