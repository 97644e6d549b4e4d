package com.welrovan.os14.slidingmenu.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.welrovan.os14.launcher.R;

import app.launcher.drawer.TaboolaAdListener;
import app.tasks.ClickRouter;
import refresh.RefreshHelper;

/**
 * The sidebar's news: a Taboola feed, loaded when shown and at most every half hour unless the last load failed;
 * a tap on the error loads it again.
 */
public class SidebarTaboolaNews extends FrameLayout implements RefreshHelper {
    public final View loadingView;
    public final View errorView;
    public View newsView;
    public final View footerView;
    public final ViewGroup adContainer;
    /** When the news were last asked for; -1 when the last load failed. */
    public long lastLoadTime = -1L;

    public SidebarTaboolaNews(Context context) {
        super(context);
        inflate(context, R.layout.taboola_news_layout, this);
        loadingView = findViewById(R.id.news_loading);
        errorView = findViewById(R.id.news_error);
        footerView = findViewById(R.id.news_footer);
        adContainer = findViewById(R.id.news_ad_container);
        errorView.setOnClickListener(new ClickRouter(this, 5));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    public void refresh() {
        if (lastLoadTime < 0 || System.currentTimeMillis() - lastLoadTime > 30 * 60 * 1000L) {
            lastLoadTime = System.currentTimeMillis();
            loadingView.setVisibility(VISIBLE);
            TBLClassicUnit unit = Taboola.getClassicPage("https://www.welrovan.com/sidebar", "article")
                    .build(getContext(), "Sidebar Feed", "thumbs-feed-01", 2, new TaboolaAdListener(this, adContainer.getLayoutParams(), 0));
            newsView = unit;
            adContainer.removeAllViews();
            adContainer.addView(unit);
            unit.fetchContent();
        }
    }
}
