/*
 * Turns horizontal gestures on a TransformSetImageView into scale animations and sideways panning.
 * A fast fling to the left or right replaces any scale animator the view holds with a new 400 ms
 * decelerating one. Its end value is computed from the current scale and the fling speed.
 * Scrolling shifts the view's transform matrix horizontally within the range minTranslateX to 0,
 * then reapplies the matrix and redraws.
 */
package app.theme.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.welrovan.theme.store.TransformSetImageView;

import app.taskholder.ActionBuilder;
import app.tasks.AnimatorCallback;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Horizontal fling speed, in pixels per second, that must be exceeded; it is also the divisor
     * of the speed ratio.
     */
    public final int minVelocity = 2000;
    /**
     * Horizontal distance in pixels between the down and up events that a fling must exceed.
     */
    public final int swipeDistance = 40;
    public final TransformSetImageView target;

    public FlingGestureListener(TransformSetImageView transformSetImageView) {
        this.target = transformSetImageView;
    }

    /**
     * Returns true for a double tap and does nothing else.
     */
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // a fast swipe to the left moves the scale towards 1
        if (motionEvent.getX() - motionEvent2.getX() > ((float) this.swipeDistance) && Math.abs(velocityX) > ((float) this.minVelocity)) {
            // The speed ratio is capped at 1: a velocity of 3000 gives 3000 / 2000 / 2 = 0.75, and
            // any velocity of 4000 or more gives 1.
            float ratio = Math.min(1.0f, (Math.abs(velocityX) / ((float) this.minVelocity)) / 2.0f);
            float targetScale = ActionBuilder.lerp(1.0f, this.target.scale, ratio, this.target.scale);
            ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(this.target, TransformSetImageView.SCALE, this.target.scale, targetScale);
            scaleAnimation.setDuration(400L);
            scaleAnimation.setInterpolator(new DecelerateInterpolator());
            // The running scale animator is cancelled before it is replaced, so two animators
            // never drive the scale at once.
            Animator animator = this.target.scaleAnimator;
            if (animator != null) {
                animator.cancel();
            }
            this.target.scaleAnimator = scaleAnimation;
            scaleAnimation.addListener(new AnimatorCallback(this.target, 4));
            this.target.scaleAnimator.start();
        }
        // a fast swipe to the right moves the scale towards 0
        if (motionEvent2.getX() - motionEvent.getX() > ((float) this.swipeDistance) && Math.abs(velocityX) > ((float) this.minVelocity)) {
            float ratio = Math.min(1.0f, (Math.abs(velocityX) / ((float) this.minVelocity)) / 2.0f);
            float startScale = this.target.scale;
            // The end value is scale × (1 − ratio): scale 2 at velocity 3000 ends at 0.5, and any
            // velocity of 4000 or more ends at 0. This branch and the one above need opposite
            // signs of horizontal movement, so at most one runs.
            ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(this.target, TransformSetImageView.SCALE, startScale, startScale - (this.target.scale * ratio));
            scaleAnimation.setDuration(400L);
            scaleAnimation.setInterpolator(new DecelerateInterpolator());
            Animator animator2 = this.target.scaleAnimator;
            if (animator2 != null) {
                animator2.cancel();
            }
            this.target.scaleAnimator = scaleAnimation;
            scaleAnimation.addListener(new AnimatorCallback(this.target, 4));
            this.target.scaleAnimator.start();
        }
        // SimpleOnGestureListener returns false here, so the fling is reported as not consumed.
        return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        float[] values = new float[9];
        // In Matrix.getValues order, index 2 is the x translation and index 5 is the y
        // translation.
        this.target.transformMatrix.getValues(values);
        Log.e("TransformSetImageView", "onScroll: tanslateX = " + values[2]);
        Log.e("TransformSetImageView", "onScroll: tanslateY = " + values[5]);
        // distanceX is positive when the finger moves left. Example: translation −100 and
        // distanceX 30 give −130, which is applied only if it is not below minTranslateX.
        float translateX = values[2] - distanceX;
        // A step that would cross either bound is dropped whole rather than clamped, and vertical
        // movement is never applied.
        if (translateX <= 0.0f && translateX >= this.target.minTranslateX) {
            this.target.transformMatrix.postTranslate(-distanceX, 0.0f);
        }
        this.target.setImageMatrix(this.target.transformMatrix);
        this.target.invalidate();
        return true;
    }
}
