/*
 * Tracks one touch gesture through two public flags. On lift or cancel it posts AldaBexTask kind
 * 16 on the view's queue rather than acting inline.
 */
package controlbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.aldabex.AldaBexTask;
import controls.ControlBarCallback;

/** A bar of the control centre dragged by touch; the touch's end is handled by AldaBexTask 16. */
public class ControlBarView extends View {
    public boolean touching;
    public boolean dragging;
    public ControlBarCallback callback;

    public ControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Neither flag is cleared in this class, so both stay true once set.
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                post(new AldaBexTask(this, 16));
                break;
        }
        // Returning true for every action, DOWN included, keeps the following MOVE and UP events
        // coming to this view.
        return true;
    }
}
