package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The widgets view: its tab buttons and the widget previews. */
public class AppsCustomizeTabHost extends LinearLayout {
    final WidgetPreviewLoader mWidgetPreviewLoader = new WidgetPreviewLoader();
    private PagedViewWidget mWidget;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        AppsCustomizeTabHost$10 tabListener = new AppsCustomizeTabHost$10(this);
        findViewById(R.id.apps_tab).setOnClickListener(tabListener);
        findViewById(R.id.theme_tab).setOnClickListener(tabListener);
        mWidget = findViewById(R.id.widget_preview);
    }

    static Context getHostContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView != this || mWidget == null) {
            return;
        }
        if (visibility == VISIBLE) {
            mWidget.applyPreview(mWidgetPreviewLoader);
        } else {
            mWidget.recyclePreview();
            post(new Launcher$38(mWidgetPreviewLoader, 21));
        }
    }
}
