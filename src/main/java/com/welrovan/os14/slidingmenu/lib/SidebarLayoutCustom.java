package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.window.area.DispatchRunnable;

import com.liblauncher.compat.ComponentKey;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.slidingmenu.custom.SidebarTaboolaNews;
import com.welrovan.os14.switchwidget.util.DraggableGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.launcher.drawer.DrawerHost;
import app.tasks.ClickRouter;
import blur.BlurListener;
import model.AppInfo2;
import scroll.ObservableScrollView;
import shortcut.ShortcutPicker;
import ui.ActionDispatcher;

/**
 * The sidebar: a progress bar until its content view is loaded; its menu is inflated once. The content is a
 * card per tag the sidebar editor keeps: the weather clock, the news, and shortcuts to the first apps of the drawer.
 */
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
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The card tags to show, in order: as the sidebar editor saved them, or all of them. */
    public static List<String> savedTags(Context context) {
        String saved = context.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
        ArrayList<String> tags = new ArrayList<>(saved == null ? Arrays.asList(context.getResources().getStringArray(R.array.sidebar_tags))
                : Arrays.asList(saved.split(";")));
        tags.remove("");
        return tags;
    }

    /** Builds the cards (first time, or after an edit), inflates the menu once, and goes back to the cards loaded. */
    public void load() {
        if (contentView != null && !needsRefresh) {
            return;
        }
        needsRefresh = false;
        if (contentView != null) {
            contentContainer.removeView(contentView);
        }
        LinearLayout cards = new LinearLayout(getContext());
        cards.setOrientation(LinearLayout.VERTICAL);
        cards.setVisibility(INVISIBLE);
        for (String tag : savedTags(getContext())) {
            TextView title = new TextView(getContext());
            title.setText(tag);
            cards.addView(title);
            cards.addView(createCard(tag, cards));
        }
        contentView = cards;
        if (inflated) {
            contentContainer.addView(cards);
        } else {
            post(new DispatchRunnable(this, 25));
        }
        new ActionDispatcher(this, 0).back("loaded");
    }

    private View createCard(String tag, ViewGroup parent) {
        if (tag.equals("news")) {
            return new SidebarTaboolaNews(getContext());
        }
        if (tag.equals("weather")) {
            FrameLayout card = new FrameLayout(getContext());
            DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.clock_widget_ios, card, true);
            return card;
        }
        ShortcutPicker picker = new ShortcutPicker(getContext());
        picker.mode = 1;
        DraggableGridView grid = new DraggableGridView(getContext());
        for (AppInfo2 app : DrawerHost.drawerOrder(getContext(), LauncherModel.sBgAllApps)) {
            if (grid.getGridItems().size() == 4) break;
            TextView cell = new TextView(getContext());
            cell.setId(View.generateViewId());
            cell.setText(app.label);
            cell.setTag(new ComponentKey(app.componentName));
            cell.setOnClickListener(new ClickRouter(picker, 11));
            grid.getGridItems().add(app);
            grid.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return grid;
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
        menuLayout.setVisibility(VISIBLE);
        addView(menuLayout);
    }
}
