package search;

import android.view.View;

/** The search page's top-sites area: container is shown only when there are sites. */
public class TopSitesPanel {
    public final View container;

    public TopSitesPanel(View container) {
        this.container = container;
    }
}
