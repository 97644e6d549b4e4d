package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The first-run terms shown while the launcher loads; it sets the colours to suit the wallpaper. */
public class LauncherLoadingTermsView extends FrameLayout {
    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new LauncherTaskRunnable(new LoadingTermsHolder(this), 15));
    }
}
