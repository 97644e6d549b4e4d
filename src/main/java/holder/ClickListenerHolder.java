package holder;

import android.view.View;

/** Hands a click on to listener, when there is one. */
public class ClickListenerHolder {
    public View.OnClickListener listener;
}
