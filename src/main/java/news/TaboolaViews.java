/*
 * Inflates the news layout into the parent, finds its loading, error, footer and ad container
 * views, then builds a Taboola classic unit whose listener gets this holder and the container's
 * layout params. The unit becomes newsView, goes into the ad container and starts fetching at
 * once, so each new instance makes its own request.
 */
package news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.welrovan.os14.launcher.R;

import app.launcher.drawer.TaboolaAdListener;

/** A Taboola news feed put into a parent: its views, loaded once when made. */
public class TaboolaViews {
    public final View loadingView;
    public final View errorView;
    public final View newsView;
    public final View footerView;
    public final ViewGroup adContainer;

    public TaboolaViews(ViewGroup parent) {
        // The layout is inflated with attachToRoot false so it takes its layout params from the
        // parent, and the next line attaches it.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.taboola_news_layout, parent, false);
        parent.addView(root);
        loadingView = root.findViewById(R.id.news_loading);
        errorView = root.findViewById(R.id.news_error);
        footerView = root.findViewById(R.id.news_footer);
        adContainer = root.findViewById(R.id.news_ad_container);
        TBLClassicUnit unit = Taboola.getClassicPage("https://www.welrovan.com/drawer", "article")
                .build(parent.getContext(), "Drawer Feed", "thumbs-feed-01", 2, new TaboolaAdListener(this, adContainer.getLayoutParams(), 1));
        newsView = unit;
        adContainer.addView(unit);
        // Content is fetched only after the unit is inside the container.
        unit.fetchContent();
    }
}
