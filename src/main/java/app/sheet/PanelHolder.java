package app.sheet;

import android.view.View;

/** A sliding sheet: its view, and whether it is animating. */
public class PanelHolder {
    public final View view;
    public boolean animating;

    public PanelHolder(View view) {
        this.view = view;
    }
}
