package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The set-default-launcher guide; its animation replays repeatCount more times. */
public class GuideSetDefaultView extends FrameLayout {
    public int repeatCount;
    public AnimatorSet guideAnimator;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
