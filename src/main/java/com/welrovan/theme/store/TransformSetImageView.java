/*
 * Draws the picture through transformMatrix, zoomed by scale within 0 to 1 and offset only
 * horizontally. setScale rebuilds the matrix from the view's and the picture's sizes.
 * onSizeChanged calls it again, so a scale set before layout still takes effect. Touches go to the
 * pinch detector and, while no pinch is running, to FlingGestureListener.
 */
package com.welrovan.theme.store;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.theme.ui.FlingGestureListener;
import app.theme.ui.ScaleProperty;

/**
 * A wallpaper preview that the user zooms and pans: scale 0 fills the view's height with the picture,
 * 1 doubles that. A fast swipe animates the scale (scaleAnimator, FlingGestureListener), a pinch
 * changes it, a drag pans sideways between minTranslateX and 0.
 */
public class TransformSetImageView extends ImageView {
    public static final Property SCALE = new ScaleProperty(Float.class, "scale");
    public float scale;
    public Animator scaleAnimator;
    public final Matrix transformMatrix = new Matrix();
    public float minTranslateX;
    private final GestureDetector gestures = new GestureDetector(getContext(), new FlingGestureListener(this));
    private final ScaleGestureDetector pinch = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale moves by how far the pinch factor is from 1 and is kept within 0 to 1: at
            // 0.5, a factor of 1.1 gives 0.6.
            setScale(Math.max(0f, Math.min(1f, scale + detector.getScaleFactor() - 1f)));
            return true;
        }
    });

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setScale(float scale) {
        this.scale = scale;
        Drawable picture = getDrawable();
        // With no picture, a zero-height picture, or no layout yet, the new scale is only stored;
        // onSizeChanged applies it later.
        if (picture == null || picture.getIntrinsicHeight() <= 0 || getHeight() == 0) return;
        // For a 600 by 1000 view and a 1200 by 800 picture, scale 0 gives 1.25, a width of 1500
        // and a minTranslateX of -900. Scale 1 gives 2.5, a width of 3000 and -2400.
        float size = getHeight() * (1 + scale) / picture.getIntrinsicHeight();
        float[] values = new float[9];
        // The old offset is read before the matrix is reset, so a pan survives a zoom, clamped
        // into the new range.
        transformMatrix.getValues(values);
        minTranslateX = Math.min(0f, getWidth() - picture.getIntrinsicWidth() * size);
        transformMatrix.setScale(size, size);
        transformMatrix.postTranslate(Math.max(minTranslateX, Math.min(0f, values[Matrix.MTRANS_X])), 0f);
        setImageMatrix(transformMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setScale(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        if (!pinch.isInProgress()) gestures.onTouchEvent(event);
        return true;
    }
}
