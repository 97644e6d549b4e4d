package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import app.compat2.RunnableAdapter;

/** The "mine" tab of the theme store: its pages refresh each time the tab is shown. */
public class MineThemeTabView extends TabView {
    public MineThemeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new RunnableAdapter(this, 21));
    }

    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MineThemeView) {
                post(new RunnableAdapter(getChildAt(i), 22));
            }
        }
    }
}
