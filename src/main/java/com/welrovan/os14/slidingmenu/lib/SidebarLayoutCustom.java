package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import blur.BlurListener;
import scroll.ObservableScrollView;

/** The sidebar: a progress bar until its content view is loaded; its menu is inflated once. */
public class SidebarLayoutCustom extends FrameLayout implements BlurListener {
    /** Set when the card list was edited, so the sidebar reloads its cards. */
    public static boolean needsRefresh;
    public View contentView;
    public ProgressBar progressBar;
    public boolean inflated;
    public ConstraintLayout menuLayout;
    public ViewGroup contentContainer;
    public View blurLayout;
    public TextView titleView;
    public ObservableScrollView scrollView;
    public View actionButton;
    public View headerView;
    public final weather.WeatherController weatherController = new weather.WeatherController(null);

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The title reads dark over a light (opaque) blur and light over a see-through one. */
    public void applyBlur(int state) {
        titleView.setTextColor(state > 127 ? Color.BLACK : Color.WHITE);
    }

    @Override
    public void onBlurStateChanged(int state) {
        applyBlur(state);
    }

    /** Shows the inflated menu, with the loaded content in its container. */
    public void setupContent(Context context) {
        if (contentView != null && contentView.getParent() == null) {
            contentContainer.addView(contentView);
        }
        addView(menuLayout);
    }
}
