package com.welrovan.theme.store;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A wallpaper preview that animates to its set position; animator is the running animation. */
public class TransformSetImageView extends ImageView {
    public Animator animator;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
