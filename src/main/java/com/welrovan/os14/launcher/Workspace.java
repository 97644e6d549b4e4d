/*
 * Sets an overview flag and scales the whole view to 0.9 on entry. On exit it scales back to 1,
 * either animated or at once.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The home screen pages; overview mode shows them scaled down. */
public class Workspace extends LinearLayout {
    public boolean overviewMode;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enterOverviewMode() {
        overviewMode = true;
        animate().scaleX(0.9f).scaleY(0.9f);
    }

    public void exitOverviewMode(int snapPage, boolean animated) {
        // Exiting when not in overview mode does nothing.
        if (!overviewMode) return;
        overviewMode = false;
        if (animated) {
            animate().scaleX(1f).scaleY(1f);
        } else {
            setScaleX(1f);
            setScaleY(1f);
        }
    }
}
