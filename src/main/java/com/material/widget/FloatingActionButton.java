package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.welrovan.os14.launcher.R;

import app.tasks.TaskRunnable;

/** A floating button that moves the view tagged md_view_to_translate_tag_id along with it. */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** After each layout, the follower is moved to where the button is now. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        post(new TaskRunnable(this, 8));
    }

    public void updateTranslation() {
        View follower = (View) getTag(R.id.md_view_to_translate_tag_id);
        if (follower != null) {
            follower.setTranslationY(getTranslationY());
        }
    }
}
