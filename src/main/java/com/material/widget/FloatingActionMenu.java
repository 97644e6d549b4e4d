/*
 * Builds a vertical menu from its inflated children: the last child becomes the toggle button and
 * every other child stays hidden until the menu opens. onFinishInflate wires a rotation animator
 * into an AnimationConfig that runs from 0 to 135 with an overshoot. It also tags the button with
 * the first child under the key that FloatingActionButton reads for its follower, and sends the
 * button's clicks through a DelayedClickHandler to ClickRouter 8. close() clears isOpen and hides
 * the other children.
 */
package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.welrovan.os14.launcher.R;

import anim.AnimationConfig;
import app.dispatch3.TargetDispatcher;
import app.tasks.ClickRouter;

/**
 * A floating button (centerChild, the last child) whose action buttons, stacked above it, open one after
 * another; opening turns the button by the animation's range.
 */
public class FloatingActionMenu extends LinearLayout {
    public boolean isOpen;
    public AnimationConfig animation;
    public long duration = 300;
    public int itemDelay = 50;
    /**
     * Refreshed on every added child; onViewAdded runs after the child is in place, so the count
     * includes it.
     */
    public int childCount;
    public View centerChild;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        childCount = getChildCount();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The button is the last inflated child, so the layout needs at least one child before
        // this runs.
        centerChild = getChildAt(getChildCount() - 1);
        ValueAnimator rotation = new ValueAnimator();
        // Each animated value is applied straight to the button's rotation, in degrees.
        rotation.addUpdateListener(a -> centerChild.setRotation((float) a.getAnimatedValue()));
        animation = new AnimationConfig();
        animation.dispatcher = new TargetDispatcher(new TargetDispatcher(rotation, 0), 0);
        animation.from = 0f;
        animation.to = 135f;
        animation.interpolator = new OvershootInterpolator();
        centerChild.setTag(R.id.md_view_to_translate_tag_id, getChildAt(0));
        // a double tap toggles once: the click is taken 300 ms later (MultiTaskRunnable 6)
        centerChild.setOnClickListener(new DelayedClickHandler(new ClickRouter(this, 8)));
        // Closing at the end of inflation leaves only the button showing. Hidden children are
        // INVISIBLE rather than GONE, so they keep their place in the vertical stack.
        close();
    }

    public void close() {
        isOpen = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != centerChild) getChildAt(i).setVisibility(INVISIBLE);
        }
    }
}
