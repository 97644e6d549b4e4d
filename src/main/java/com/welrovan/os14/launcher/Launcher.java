/*
 * Builds the home screen as a vertical workspace holding a widget host, a page with the basic
 * widget, the app drawer and a recent-apps strip, then adds the sidebar and teaching overlay and
 * registers the wallpaper and theme receivers. The model's loader is started from a post on the
 * drag layer, and its callbacks hide the loading screen and feed the static app list to the
 * drawer. Long clicks open either a resize frame over the widget host or the overview popup. The
 * widgets are kept in mWidgets, which every workspace pre-draw repositions and updateWidgetColors
 * recolours. Image picks keep one callback until the result returns.
 */
package com.welrovan.os14.launcher;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.example.search.view.RippleView;
import com.welrovan.os14.launcher.widget.NewComposeWidgetView;
import com.welrovan.os14.slidingmenu.BaseActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.os14.slidingmenu.lib.SlidingMenu;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;

import app.launcher.drawer.DrawerHost;
import imageselect.ActivityImagePickObservable;
import kotlin.Unit;
import teaching.TeachingHolder;
import tips.TipPresenter;
import ui.ActionDispatcher;
import wallpaper.WallpaperBlurDrawable;
import wallpaper.WallpaperBlurManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import app.launcher.drawer.RecentAppsWidget;

public class Launcher extends BaseActivity implements LauncherModel.Callbacks, View.OnLongClickListener,
        ActivityImagePickObservable {
    /**
     * onActivityResult handles only results carrying this request code.
     */
    static final int REQUEST_PICK_IMAGE = 11;
    /**
     * Static; addPanels sets it to whether the teaching overlay has not been shown yet, and the
     * tip callback reads it.
     */
    public static boolean isShowTeachingView;
    LauncherStatusBar mStatusBar;
    PopupWindow mOverviewPanel;
    private ViewGroup mDragLayer;
    private AppsCustomizeTabHost mAppsCustomizeTabHost;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or
     * unregisterReceiver throws.
     */
    private final WallpaperChangedReceiver mWallpaperChangedReceiver = new WallpaperChangedReceiver(this);
    /**
     * Holds at most one callback; a second pickImage before the result replaces the first, so only
     * the latest caller is answered.
     */
    private NewComposeWidgetView.GalleryPickCallback mPickCallback;
    private final ThemeChangeReceiver mThemeChangeReceiver = new ThemeChangeReceiver(this);
    private DrawerHost mDrawerHost;
    private RecentAppsWidget mRecentApps;
    SlidingMenu mSlidingMenu;
    WallpaperBlurManager mWallpaperBlur;
    TeachingView mTeachingView;
    private TipPresenter mTipPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Only the density and the available height reach the grid; the other arguments are passed
        // but not read by initDynamicGrid.
        LauncherAppState.getInstance(this).initDynamicGrid(this, false, 1, 1000, dm.widthPixels, dm.heightPixels, dm.widthPixels, dm.heightPixels);
        setContentView(R.layout.launcher);
        mStatusBar = new LauncherStatusBar(getWindow());
        // Must be set before addPanels, which adds the sidebar, tab and overlay to this view.
        mDragLayer = findViewById(R.id.launcher);
        mAppsCustomizeTabHost = findViewById(R.id.apps_customize);
        ((RippleView) findViewById(R.id.calendar_ripple)).setOnRippleCompleteListener(new LauncherListener(this, 1));
        ((RippleView) findViewById(R.id.search_ripple)).setOnRippleCompleteListener(new LauncherListener(this, 0));
        findViewById(R.id.search_button).setOnClickListener(new app.tasks.ActionClickListener(this, 15));
        LinearLayout workspace = findViewById(R.id.workspace);
        LauncherAppWidgetHostView widgetHost = new LauncherAppWidgetHostView(this);
        // The weights 1, 1, 3 and 1 split the free height in sixths: a 1200 px workspace gives the
        // host, the page, the drawer and the recents 200, 200, 600 and 200 px.
        workspace.addView(widgetHost, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // A long click on this host adds a resize frame; any other view sent to onLongClick opens
        // overview mode.
        widgetHost.setOnLongClickListener(this);
        CellLayout page = new CellLayout(this);
        ShortcutAndWidgetContainer widgets = new ShortcutAndWidgetContainer(this);
        page.addView(widgets);
        // The basic widget is child 0 of this container, which bindWidgets reads at the end of
        // onCreate.
        widgets.addView(new OSBasicWidget(this, null), new CellLayout.LayoutParams(4, 2));
        workspace.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        workspace.addView(mDrawerHost = new DrawerHost(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3f));
        workspace.addView(mRecentApps = new RecentAppsWidget(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        workspace.setOnLongClickListener(this);
        findViewById(R.id.theme_icon).setOnLongClickListener(this);
        findViewById(R.id.flip_widget).setOnClickListener(v -> new FlipWidgetConfigBottomSheet()
                .show(getSupportFragmentManager(), "FlipWidgetConfigBottomSheet"));
        // Runs before the loader is posted, so mTipPresenter exists by the time bindAppsAdded uses
        // it.
        addPanels();
        registerReceiver(mWallpaperChangedReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        // Posted before the workspace is attached, so the loader starts after the views' own first posts.
        mDragLayer.post(() -> LauncherAppState.getInstance(this).getModel().startLoader(this));
        if (com.welrovan.os14.launcher.setting.data.SettingData.getCommonEnableNotificationToolbar(this)) {
            startService(new Intent(this, com.welrovan.os14.notificationtoolbar.OverlayService.class));
        }
        // The store's theme applies reach the icons; a theme's layout reset loads the workspace again.
        ContextCompat.registerReceiver(this, mThemeChangeReceiver, ThemeChangeReceiver.filter(this), ContextCompat.RECEIVER_NOT_EXPORTED);
        mThemeChangeReceiver.restore(this);
        // The value held before observing is kept because observe delivers the current value at
        // once; only a different object restarts the loader, compared by reference.
        Object resetBefore = layout.LauncherConfigLiveData.resetConfig.getValue();
        layout.LauncherConfigLiveData.resetConfig.observe(this, config -> {
            if (config != resetBefore) getModel().startLoader(this);
        });
        com.welrovan.theme.store.config.ThemeConfigService.fetch(this);
        // Runs last, after the workspace and its first page exist, because it adds pages and a
        // pre-draw listener to them.
        bindWidgets((OSBasicWidget) widgets.getChildAt(0), workspace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers go here, matching the two registrations in onCreate.
        unregisterReceiver(mWallpaperChangedReceiver);
        unregisterReceiver(mThemeChangeReceiver);
    }

    public LauncherModel getModel() {
        return LauncherAppState.getInstance(this).getModel();
    }

    public ViewGroup getDragLayer() {
        return mDragLayer;
    }

    static LauncherStatusBar getStatusBar(Launcher launcher) {
        return launcher.mStatusBar;
    }

    @Override
    public boolean onLongClick(View v) {
        // Each long click on the host adds another frame to the drag layer.
        if (v instanceof LauncherAppWidgetHostView) {
            mDragLayer.addView(new KKWidgetResizeFrame(this, v));
        } else {
            showOverviewMode();
        }
        return true;
    }

    void showOverviewMode() {
        // Inflated against the drag layer for its layout params but not attached; the popup holds
        // it.
        View panel = getLayoutInflater().inflate(R.layout.overview_panel, mDragLayer, false);
        // One listener serves all four buttons.
        OverviewPanelListener listener = new OverviewPanelListener(this);
        panel.findViewById(R.id.widget_button).setOnClickListener(listener);
        panel.findViewById(R.id.wallpaper_button).setOnClickListener(listener);
        panel.findViewById(R.id.edit_button).setOnClickListener(listener);
        panel.findViewById(R.id.settings_button).setOnClickListener(listener);
        mOverviewPanel = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The same view onCreate reads as a LinearLayout, so Workspace must extend LinearLayout
        // for both casts to hold.
        Workspace workspace = findViewById(R.id.workspace);
        workspace.enterOverviewMode();
        // The task is posted to the workspace, so it runs after the dismiss callback has returned.
        mOverviewPanel.setOnDismissListener(() -> workspace.post(new app.tasks.TaskRunnable(workspace, 29)));
        mOverviewPanel.showAtLocation(mDragLayer, Gravity.BOTTOM, 0, 0);
    }

    void showWidgetsView(boolean animated) {
        mAppsCustomizeTabHost.setVisibility(View.VISIBLE);
    }

    void overviewModeWithAddEdit() {
        new EditItemInfo(this).show(mDragLayer);
        // The edit popup and the recent apps' edit mode are turned on together.
        mRecentApps.setEditMode(true);
    }

    @Override
    public void pickImage(NewComposeWidgetView.GalleryPickCallback callback) {
        // Stored before the picker starts so onActivityResult can answer it.
        mPickCallback = callback;
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; other request codes or a missing callback end here.
        if (requestCode != REQUEST_PICK_IMAGE || mPickCallback == null) {
            return;
        }
        Bitmap picked = null;
        // A cancel, no data or no URI leaves picked null; decodeStream also gives null for an
        // unreadable image.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picked = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                picked = null;
            }
        }
        // The callback always gets an answer, null on any failure, and is then cleared so a later
        // result can't reach it again.
        mPickCallback.onImagePicked(picked);
        mPickCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the apps panel; only when it is hidden does the activity handle back.
        if (mAppsCustomizeTabHost.getVisibility() == View.VISIBLE) {
            mAppsCustomizeTabHost.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSearchRequested() {
        try {
            startActivity(new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // False tells the caller no activity handles global search.
            return false;
        }
        return true;
    }

    /** The loader has bound the workspace: the loading screen goes, and the recent apps, once loaded, load again with the icons drawn now. */
    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        View loading = findViewById(R.id.loading_ripple);
        loading.clearAnimation();
        loading.setVisibility(View.GONE);
        findViewById(R.id.terms_view).setVisibility(View.GONE);
        // Uses mTipPresenter, which addPanels sets during onCreate, so the loader must not bind
        // before onCreate ends.
        new ActionDispatcher(mTipPresenter, 0).onSuccess();
        if (mRecentApps.autoScrollEnabled) {
            new androidx.window.area.DispatchRunnable(mRecentApps, 24).run();
        }
    }

    @Override
    public void bindAllApplications() {
        // Hands the drawer the model's static app list; onResume rebinds it each time.
        mDrawerHost.bindApps(LauncherModel.sBgAllApps);
    }

    public void setRecentAppsToSearchPage() {
        // Gives the search page up to 8 apps from the recents favourite list, through a static
        // field it reads.
        com.example.search.SearchActivity.recentApps = com.welrovan.os14.launcher.data.DrawerSortByFavoriteManager.getInstance(this).getRecentsFavoriteList(8);
    }

    /** The apps the drawer shows, and the workspace holding the launcher's pages. */
    public final ArrayList<AppInfo> mDrawerShowApps = new ArrayList<>();
    public Workspace mWorkspace;

    @Override
    protected void onResume() {
        super.onResume();
        mDrawerHost.bindApps(LauncherModel.sBgAllApps);
        // The sidebar reloads only when its static flag asks for it.
        if (SidebarLayoutCustom.needsRefresh) {
            mSlidingMenu.sidebar.load();
        }
    }

    /**
     * The sidebar over the blurred wallpaper and the tab that slides it in; on the first run, the teaching overlay,
     * shown once loading ends if tips are on, and, while this launcher isn't the home app, the guide to make it so.
     */
    private void addPanels() {
        mWallpaperBlur = new WallpaperBlurManager(this);
        WallpaperBlurDrawable blur = new WallpaperBlurDrawable(mWallpaperBlur);
        // The same drawable is listed with the manager and used as the menu's background.
        mWallpaperBlur.getDrawables().add(blur);
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setBackground(blur);
        mDragLayer.addView(mSlidingMenu);
        mDragLayer.post(new app.tasks2.TaskRunnable(mWallpaperBlur, 14));
        View tab = new View(this);
        tab.setId(R.id.sidebar_tab);
        tab.setBackgroundColor(0x66FFFFFF);
        tab.setOnClickListener(v -> new ActionDispatcher(mSlidingMenu, 0).scheduleMenuUpdate());
        float density = getResources().getDisplayMetrics().density;
        // The tab is 12 by 96 dp at the start edge, centred vertically: at density 2.75 that is 33
        // by 264 px.
        mDragLayer.addView(tab, new FrameLayout.LayoutParams((int) (12 * density), (int) (96 * density), Gravity.START | Gravity.CENTER_VERTICAL));
        isShowTeachingView = !SettingData.isTeachingShown(this);
        mTeachingView = new TeachingView(this, null);
        // Stays hidden until the tip callback reports tips enabled on a first run.
        mTeachingView.setVisibility(View.GONE);
        mDragLayer.addView(mTeachingView);
        mTipPresenter = new TipPresenter(mTeachingView);
        mTipPresenter.callback = enabled -> {
            if (enabled && isShowTeachingView) {
                mTeachingView.setVisibility(View.VISIBLE);
                mTeachingView.post(new app.tasks.TaskRunnable(new TeachingHolder(mTeachingView), 28));
            }
            // The Kotlin callback needs a Unit result.
            return Unit.INSTANCE;
        };
        // The guide opens only on the first run and only while this launcher isn't the default
        // home app.
        if (isShowTeachingView && !GuideSetDefaultActivity.isDefaultHome(this)) {
            startActivity(new Intent(this, GuideSetDefaultActivity.class));
        }
    }

    /** The workspace's widgets: each follows the workspace as it moves, and takes the icon colours when they change. */
    private final ArrayList<OSBasicWidget> mWidgets = new ArrayList<>();

    private void bindWidgets(OSBasicWidget basic, ViewGroup workspace) {
        mWidgets.add(basic);
        // The layout must hold compose_widget as an OSBasicWidget.
        mWidgets.add(findViewById(R.id.compose_widget));
        // Ids are kept as "1,2," with a trailing comma; the split gives "1" and "2", an empty pref
        // gives one empty string that is skipped, and a non-number throws NumberFormatException.
        for (String id : getSharedPreferences("widget_cfg_pref_name", MODE_PRIVATE).getString("widget_ids", "").split(",")) {
            if (!id.isEmpty()) bindWidget(Integer.parseInt(id));
        }
        // Returning true lets each frame draw; every widget in the list is repositioned before
        // each draw.
        workspace.getViewTreeObserver().addOnPreDrawListener(() -> {
            for (OSBasicWidget widget : mWidgets) widget.updatePosition();
            return true;
        });
    }

    /** Adds the widget list's widget of that type (its class) to the workspace under a new widget id. */
    public OSBasicWidget addWidget(String type) {
        android.content.SharedPreferences prefs = getSharedPreferences("widget_cfg_pref_name", MODE_PRIVATE);
        // A new id comes from widget_next_id, starting at 1: the first call uses id 1, stores 2 as
        // next, keeps the type under pref_widget_type1 and turns widget_ids from "" into "1,".
        int id = prefs.getInt("widget_next_id", 1);
        prefs.edit().putInt("widget_next_id", id + 1).putString("pref_widget_type" + id, type)
                .putString("widget_ids", prefs.getString("widget_ids", "") + id + ",").commit();
        return bindWidget(id);
    }

    /** Shows a widget on a workspace page of its own: a host bound to the widget's id, holding a view of the type kept for it. */
    private OSBasicWidget bindWidget(int appWidgetId) {
        CellLayout page = new CellLayout(this);
        ShortcutAndWidgetContainer cells = new ShortcutAndWidgetContainer(this);
        page.addView(cells);
        OSBasicWidget host = new OSBasicWidget(this, null);
        cells.addView(host, new CellLayout.LayoutParams(4, 2));
        ((ViewGroup) findViewById(R.id.workspace)).addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.workspace_widget_height)));
        host.setAppWidget(appWidgetId);
        try {
            // The stored type must name a class with a (Context, AttributeSet) constructor; any
            // reflective failure becomes an IllegalStateException, which during onCreate stops the
            // activity.
            host.setWidgetView((View) Class.forName(host.getWidgetType()).getConstructor(android.content.Context.class,
                    android.util.AttributeSet.class).newInstance(this, null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Listing the host lets the pre-draw pass and updateWidgetColors reach it.
        mWidgets.add(host);
        return host;
    }

    /** The icon colours changed: the widgets take them. */
    public void updateWidgetColors() {
        for (OSBasicWidget widget : mWidgets) {
            // The colour pair is refreshed from the icon cache before each widget recolours its
            // icons.
            widget.refreshColorPair(LauncherAppState.getInstance(this).getIconCache());
            widget.updateIconColor();
        }
    }
}
