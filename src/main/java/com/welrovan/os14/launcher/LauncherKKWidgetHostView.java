package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Hosts one of the launcher's own widgets on the workspace. */
public class LauncherKKWidgetHostView extends FrameLayout {
    public LauncherKKWidgetHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
