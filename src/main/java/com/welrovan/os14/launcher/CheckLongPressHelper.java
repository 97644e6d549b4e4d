/*
 * Posts one reusable LauncherTaskRunnable after the long-press timeout and removes it on cancel.
 * The static accessors let that task reach the view and read or set whether a long press fired.
 */
package com.welrovan.os14.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/** Turns a held touch into a long click once the long-press timeout has passed. */
public class CheckLongPressHelper {
    private final View mView;
    private boolean mHasPerformedLongPress;
    private LauncherTaskRunnable mPendingCheckForLongPress;

    public CheckLongPressHelper(View v) {
        mView = v;
    }

    public void postCheckForLongPress() {
        // The flag is cleared on every post and every cancel, so it only describes the current
        // press.
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress == null) {
            // Created once and reused, so removeCallbacks in cancelLongPress matches the instance
            // that was posted.
            mPendingCheckForLongPress = new LauncherTaskRunnable(this, 3);
        }
        mView.postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        mHasPerformedLongPress = false;
        // Before any post there is nothing queued to remove.
        if (mPendingCheckForLongPress != null) {
            mView.removeCallbacks(mPendingCheckForLongPress);
        }
    }

    static View getTargetView(CheckLongPressHelper helper) {
        return helper.mView;
    }

    static boolean hasPerformedLongPress(CheckLongPressHelper helper) {
        return helper.mHasPerformedLongPress;
    }

    static void markLongPressPerformed(CheckLongPressHelper helper) {
        helper.mHasPerformedLongPress = true;
    }
}
