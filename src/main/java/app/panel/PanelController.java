package app.panel;

import android.view.View;

/** A panel whose progress row (views.progressLayout) hides when its animation ends. */
public class PanelController {
    public final Views views = new Views();

    public static class Views {
        public View progressLayout;
    }
}
