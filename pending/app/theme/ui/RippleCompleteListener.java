package app.theme.ui;

import com.welrovan.theme.store.RippleView;

/**
 * Gets the RippleView itself, so one listener can serve several views.
 */
public interface RippleCompleteListener {
    public void onComplete(RippleView rippleView);
}
