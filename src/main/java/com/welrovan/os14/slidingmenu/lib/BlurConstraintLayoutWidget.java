/*
 * The background is a BlurDrawable from the shared BlurManager. Content colour and alpha read the
 * night-mode setting on every call. animateExpand grows or shrinks a child by animating its layout
 * height, then returns the height to wrap content.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.os14.launcher.setting.data.SettingData;

import blur.BlurDrawable;
import blur.BlurManager;

/** A sidebar widget over the blurred wallpaper; its content is light in night mode, dark otherwise. */
public class BlurConstraintLayoutWidget extends ConstraintLayout {
    public boolean editMode;

    public BlurConstraintLayoutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new BlurDrawable(BlurManager.getInstance(context)));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public int getContentColor() {
        // Night mode gives white content at alpha 0.8; otherwise the content is black at alpha
        // 0.6.
        return SettingData.getNightModeEnable(getContext()) ? 0xFFFFFFFF : 0xFF000000;
    }

    public float getContentAlpha() {
        return SettingData.getNightModeEnable(getContext()) ? 0.8f : 0.6f;
    }

    /** Opens the view to its full height, or closes it to nothing and hides it. */
    public void animateExpand(View view, boolean expand) {
        // Measuring at this view's exact width with an unspecified height gives the child's full
        // natural height, even while it is collapsed or gone.
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Collapsing starts from the current laid-out height, not the measured one.
        ValueAnimator animator = expand ? ValueAnimator.ofInt(0, view.getMeasuredHeight()) : ValueAnimator.ofInt(view.getHeight(), 0);
        // The view is made visible even when collapsing, so the shrink can be seen.
        view.setVisibility(VISIBLE);
        animator.addUpdateListener(a -> {
            // Each frame writes the animated height and requests layout so the parent re-lays out
            // the child.
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the animation the height returns to WRAP_CONTENT, so an expanded view
                // follows later content changes. A collapsed view is hidden by GONE instead of a
                // zero height.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setVisibility(expand ? VISIBLE : GONE);
            }
        });
        // The animation runs for 268 milliseconds.
        animator.setDuration(268L).start();
    }
}
