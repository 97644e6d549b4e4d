package com.material.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.tasks.TaskRunnable;

/** A material switch whose thumb slides between off (0) and on (1), one frame per TaskRunnable 9. */
public class Switch extends View {
    public static final int DEFAULT_FLAGS = 0;
    public boolean checked;
    public boolean animating;
    public float thumbPosition;
    public float startPosition;
    public long animationStartTime;
    public long animationDuration = 250L;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Runnable animationRunnable = new TaskRunnable(this, 9);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        startPosition = thumbPosition;
        animationStartTime = SystemClock.uptimeMillis();
        animating = true;
        post(animationRunnable);
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(animationRunnable);
    }
}
