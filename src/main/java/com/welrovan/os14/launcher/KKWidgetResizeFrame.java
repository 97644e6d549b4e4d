/*
 * Draws a 4-pixel stroked border as its own background and sizes and places itself over the widget
 * view it was given, matching that view's size and window position.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The frame drawn around a widget being resized; it snaps to the widget's bounds. */
public class KKWidgetResizeFrame extends FrameLayout {
    private final View mWidgetView;

    public KKWidgetResizeFrame(Context context, View widgetView) {
        super(context);
        mWidgetView = widgetView;
        GradientDrawable border = new GradientDrawable();
        border.setStroke(4, 0xFF33B5E5);
        setBackground(border);
        post(new LauncherTaskRunnable(this, 8));
    }

    /**
     * Needs a parent, since getParent() is cast and read, so it may only run once the frame has
     * been added to a view group.
     */
    public void snapToWidget(boolean animate) {
        int[] widget = new int[2];
        int[] parent = new int[2];
        mWidgetView.getLocationInWindow(widget);
        ((View) getParent()).getLocationInWindow(parent);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mWidgetView.getWidth(), mWidgetView.getHeight());
        // Margins are the widget's window position minus the parent's: a widget at (120, 300)
        // under a parent at (0, 50) gives margins 120 and 250; the parent must take FrameLayout
        // params.
        lp.leftMargin = widget[0] - parent[0];
        lp.topMargin = widget[1] - parent[1];
        setLayoutParams(lp);
    }
}
