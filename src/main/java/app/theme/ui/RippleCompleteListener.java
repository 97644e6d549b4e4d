/*
 * Declares onComplete, which receives a RippleView, on top of OnRippleCompleteListener.
 */
package app.theme.ui;

import app.task.OnRippleCompleteListener;
import com.example.search.view.RippleView;

public interface RippleCompleteListener extends OnRippleCompleteListener {
    public void onComplete(RippleView rippleView);
}
