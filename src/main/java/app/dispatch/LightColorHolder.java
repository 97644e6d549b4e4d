package app.dispatch;

import android.view.View;

/** An RGB-light colour swatch: its view, its activity and its index in the colours. */
public class LightColorHolder {
    public View colorView;
    public Object activity;
    public int index;
}
