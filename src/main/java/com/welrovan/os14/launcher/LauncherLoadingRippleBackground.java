/*
 * A loading view that, once attached, posts LauncherTaskRunnable mode 0, which gives it a circular
 * background and starts an endless pulsing scale.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** The wave shown while the launcher loads. */
public class LauncherLoadingRippleBackground extends View {
    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the setup runs on the UI thread after attachment finishes.
        post(new LauncherTaskRunnable(this, 0));
    }

    public void init() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0x5533B5E5);
        setBackground(circle);
    }

    public void showWaveAnimation() {
        // Grows from 20% to full size around its own centre, each pass taking 1200 ms.
        ScaleAnimation wave = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        wave.setDuration(1200);
        wave.setRepeatCount(Animation.INFINITE);
        startAnimation(wave);
    }
}
