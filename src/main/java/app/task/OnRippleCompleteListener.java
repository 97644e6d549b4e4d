package app.task;

import com.example.search.view.RippleView;

/** Called when a RippleView's ripple has run after a tap. */
public interface OnRippleCompleteListener {
    void onComplete(RippleView v);
}
