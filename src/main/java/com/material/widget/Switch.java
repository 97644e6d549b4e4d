/*
 * Draws a pill-shaped switch: a rounded track the full size of the view, coloured when checked,
 * and a white thumb whose x follows thumbPosition. setChecked stores the starting thumb position
 * and the start time, then posts animationRunnable. stopAnimation clears the animating flag and
 * drops any pending post of that runnable.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.tasks.TaskRunnable;

/** A material switch whose thumb slides between off (0) and on (1), one frame per TaskRunnable 9; the track is coloured when on. */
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
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        // Setting the value it already has returns early, so no animation is restarted.
        if (this.checked == checked) return;
        this.checked = checked;
        // Starting from the current thumbPosition lets a toggle made mid-slide carry on from where
        // the thumb is.
        startPosition = thumbPosition;
        animationStartTime = SystemClock.uptimeMillis();
        animating = true;
        post(animationRunnable);
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(animationRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(checked ? 0xFF3F51B5 : 0xFFBDBDBD);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb's centre x is radius + thumbPosition × (width − 2·radius). For example, width
        // 100 and height 40 give radius 20, so x is 20 at position 0 and 80 at position 1; the
        // thumb's radius is 16.
        canvas.drawCircle(radius + thumbPosition * (getWidth() - 2 * radius), radius, radius * 0.8f, paint);
    }
}
