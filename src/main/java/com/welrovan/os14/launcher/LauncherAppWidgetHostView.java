package com.welrovan.os14.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/** Hosts a widget on the workspace; once attached, a host still without content shows the error view. */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new LauncherTaskRunnable(this, 14));
    }

    static void performPendingCheck(LauncherAppWidgetHostView hostView) {
        if (hostView.getChildCount() == 0) {
            hostView.addView(hostView.getErrorView());
        }
    }
}
