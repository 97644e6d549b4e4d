/*
 * Once inflated, the view wires both tab buttons to one TabRecreateListener and builds one row for
 * each entry of the widget name and class arrays. Tapping a name hides this view and asks the
 * Launcher to add that widget class, and the weather widget's row also gets a settings button.
 * Becoming visible applies a preview through the shared WidgetPreviewLoader. Being hidden recycles
 * the preview and posts a LauncherTaskRunnable on the same loader.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tasks.ClickRouter;
import drawer.WeatherWidgetHolder;
import weatherview.WeatherWidgetView;

/** The widgets view: its tab buttons, the widget previews and the widget list, whose rows add their widget to the workspace. */
public class AppsCustomizeTabHost extends LinearLayout {
    final WidgetPreviewLoader mWidgetPreviewLoader = new WidgetPreviewLoader();
    private PagedViewWidget mWidget;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TabRecreateListener tabListener = new TabRecreateListener(this);
        findViewById(R.id.apps_tab).setOnClickListener(tabListener);
        findViewById(R.id.theme_tab).setOnClickListener(tabListener);
        mWidget = findViewById(R.id.widget_preview);
        ViewGroup list = findViewById(R.id.widget_list);
        String[] names = getResources().getStringArray(R.array.widget_list_names);
        String[] types = getResources().getStringArray(R.array.widget_list_classes);
        // The two arrays are read side by side. The loop follows names, so widget_list_classes
        // needs at least as many entries, or types[i] throws.
        for (int i = 0; i < names.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            TextView name = new TextView(getContext());
            name.setText(names[i]);
            // A fresh local for each row, so each click listener adds its own row's class.
            String type = types[i];
            // The host's context must be the Launcher, or the cast throws on a tap.
            name.setOnClickListener(v -> {
                setVisibility(GONE);
                ((Launcher) getContext()).addWidget(type);
            });
            // Width 0 with weight 1 lets the name take all the space beside a settings button. The
            // height is 40 dp, which is 120 px at density 3.
            row.addView(name, new LinearLayout.LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1f));
            // The weather widget's settings: the weather screen, where its unit is set.
            if (type.equals(WeatherWidgetView.class.getName())) {
                TextView settings = new TextView(getContext());
                settings.setText(R.string.widget_settings);
                settings.setOnClickListener(new ClickRouter(new WeatherWidgetHolder(row), 24));
                row.addView(settings);
            }
            list.addView(row);
        }
    }

    static Context getHostContext(AppsCustomizeTabHost host) {
        return host.getContext();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes. Only this view's own
        // changes count, and nothing runs until the preview view has been found.
        if (changedView != this || mWidget == null) {
            return;
        }
        if (visibility == VISIBLE) {
            mWidget.applyPreview(mWidgetPreviewLoader);
        } else {
            mWidget.recyclePreview();
            // Posted, so the loader task runs after the current message and after the preview has
            // been recycled.
            post(new LauncherTaskRunnable(mWidgetPreviewLoader, 21));
        }
    }
}
