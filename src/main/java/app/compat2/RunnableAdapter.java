/*
 * Gathers many small deferred UI and background jobs into one Runnable, and the int kind picks the
 * job run() performs on its single target. Most kinds cast the target and call one method on it.
 * Kind 6 sorts active status bar notifications into recent ones and per-package groups. Kind 9
 * resets a color section's tabs and pages, kind 20 reads wallpaper colors and refreshes icon and
 * widget colors, and kind 25 merges decoration bitmaps for three edges. Kinds 6 and 25 hand their
 * results back through view.post, so the view updates run on that view's thread.
 */
package app.compat2;

import ads_mobile_sdk.ev1;
import ads_mobile_sdk.jl3;
import ads_mobile_sdk.sk1;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.activity.ComponentDialog;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.RoomTrackingLiveData;
import androidx.room.TrackingRefresh;
import androidx.viewpager2.widget.ViewPager2;
import androidx.window.area.WindowAreaSessionCallback;

import app.clock.ClockUpdater;
import app.decor.BitmapApplyRunnable;
import app.decor.DecorationView;
import app.decor.ColorLimit;
import app.items.DefaultIconPackOption;
import app.lifecycle.ForegroundObserver;
import app.player.PlaybackLoop;
import app.tasks.ListUpdateRunnable;
import app.tasks.NotificationGroup;
import app.tasks.NotificationLoader;
import app.widget.CenterCheckView;

import com.android.customization.model.color.ColorSectionController;
import com.android.customization.model.color.DefaultPageSupplier;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.tabs.TabLayout;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.slidingmenu.BaseActivity;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineThemeView;
import com.liblauncher.launcherguide.BringToFrontActivity;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import com.google.android.material.internal.ViewUtils;

import java.util.Objects;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import ui.ActionDispatcher;

public final class RunnableAdapter implements Runnable {
    /**
     * The kind must match the runtime type of target; a mismatch throws ClassCastException inside
     * run().
     */
    public final int kind;
    public final Object target;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind=kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:{
                MaterialDialog dialog = (MaterialDialog) this.target;
                // Dismiss is called only while the dialog shows, and any exception from either
                // call is printed and swallowed, so the posting thread goes on.
                try {
                    if ( dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1:{
                ComponentDialog dialog = (ComponentDialog) this.target;
                dialog.onBackPressed();
                break;
            }
            case 2:{
                ((Carousel) this.target).refresh();
                break;
            }
            case 3:{
                TrackingRefresh.refresh((RoomTrackingLiveData) this.target);
                break;
            }
            case 4:{
                ((WindowAreaSessionCallback) this.target).onSessionEnded(new IllegalArgumentException("Invalid WindowAreaInfo token"));
                break;
            }
            case 5:{
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target);
                break;
            }
            case 6:{
                NotificationLoader loader = (NotificationLoader) this.target;
                ArrayList recent;
                ArrayList groups;
                StatusBarNotification[] activeNotifications;
                // Any failure while reading active notifications aborts the job without posting an
                // update, including a null static service instance.
                try {
                    recent = new ArrayList<>();
                    groups = new ArrayList<>();
                    activeNotifications = ShowBadgeListenerService.myService.getActiveNotifications();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                NotificationCenterView centerView = (NotificationCenterView) loader.centerView;
                try {
                    if (activeNotifications != null) {
                        outer:
                        for (int i = 0; i < activeNotifications.length; i++) {
                            StatusBarNotification notification = activeNotifications[i];
                            // Only notifications for which checkNotification returns 0 are kept;
                            // all others are skipped.
                            if (NotificationCenterView.checkNotification(centerView.getContext(), notification) == 0) {
                                // notifications older than 15 minutes are grouped by package
                                if (System.currentTimeMillis() - notification.getPostTime() > 900000L) {
                                    // Groups are matched one by one on package name. A match
                                    // appends the notification, moves the group's postTime up to
                                    // the newest post time and jumps to the next notification
                                    // through the outer label. Example: two old posts from one
                                    // package at times 1000 and 5000 form one group with postTime
                                    // 5000.
                                    for (int j = 0; j < groups.size(); j++) {
                                        NotificationGroup group = (NotificationGroup) groups.get(j);
                                        if (group.packageName.equals(notification.getPackageName())) {
                                            group.notifications.add(notification);
                                            if (notification.getPostTime() > group.postTime) {
                                                group.postTime = notification.getPostTime();
                                            }
                                            continue outer;
                                        }
                                    }
                                    // No group exists for this package yet, so one starts with
                                    // this notification as its only member and takes its post
                                    // time.
                                    ArrayList notifications = new ArrayList<>();
                                    notifications.add(notification);
                                    NotificationGroup group = new NotificationGroup();
                                    group.notifications = notifications;
                                    group.packageName = notification.getPackageName();
                                    group.postTime = notification.getPostTime();
                                    groups.add(group);
                                    continue;
                                }
                                // Notifications 15 minutes old or newer stay ungrouped in recent,
                                // in the order the service returned them.
                                recent.add(notification);
                            }
                        }
                    }
                    // Both lists go to a ListUpdateRunnable with 0, posted to the center view so
                    // it updates on that view's thread. A null notification array still posts two
                    // empty lists.
                    centerView.post(new ListUpdateRunnable(loader, 0, recent, groups));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7:{
                ForegroundObserver observer = (ForegroundObserver) this.target;
                // Adds the observer to the process-wide lifecycle; addObserver must be called on
                // the main thread, so this kind must run there.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
                break;
            }
            case 8:{
                TestSuiteActivity.c((TestSuiteActivity) target);
                break;
            }
            case 9:{
                ActionDispatcher dispatcher = (ActionDispatcher) target;
                ColorSectionController controller = (ColorSectionController) dispatcher.target;

                // The old options are cleared and the adapter told before tabs are rebuilt.
                controller.optionList.clear();
                controller.optionAdapter.notifyDataSetChanged();

                // When skipTabSetup is set, all tab and page setup is skipped, but swiping is
                // still turned off and the description updated below.
                if (!controller.skipTabSetup) {
                    TabLayout tabLayout;
                    // Single-page mode gives each tab layout one tab, added only while it is
                    // empty, so repeated runs do not add duplicate tabs.
                    if (controller.singlePageMode) {
                        controller.pageAdapter.notifyDataSetChanged();
                        tabLayout = controller.primaryTabLayout;
                        if (tabLayout != null && tabLayout.getTabCount() == 0) {
                            SeparatedTabLayout tabs = controller.primaryTabLayout;
                            tabs.addTab(tabs.newTab().setText(R.string.color_tab_wallpaper), 0);
                        }

                        tabLayout = controller.secondaryTabLayout;
                        if (tabLayout != null && tabLayout.getTabCount() == 0) {
                            SeparatedTabLayout tabs = controller.secondaryTabLayout;
                            tabs.addTab(tabs.newTab().setText(R.string.color_tab_basic), 0);
                        }

                        // With no color items, the primary tab is disabled, page 0 is shown and
                        // the job returns early, skipping the swipe lock and the description.
                        if (controller.colorItems.isEmpty()) {
                            controller.primaryTabLayout.getTabAt(0).view.setEnabled(false);
                            controller.primaryPager.setCurrentItem(0, false);
                            return;
                        }
                        controller.primaryPager.setCurrentItem(0, false);
                        controller.secondaryPager.setCurrentItem(0, false);
                    } else {
                        // Multi-page mode fills an empty primary layout with one tab per category
                        // at that category's stored position, or else with fixed wallpaper and
                        // basic tabs at 0 and 1.
                        tabLayout = controller.primaryTabLayout;
                        boolean hasCategories = controller.hasCategories;
                        if (tabLayout != null && tabLayout.getTabCount() == 0) {
                            if (hasCategories) {
                                for (int i = 0; i < controller.categoryPositions.size(); i++) {
                                    SeparatedTabLayout tabs = controller.primaryTabLayout;
                                    // Titles and positions are read at the same index, so
                                    // categoryTitles needs at least as many entries as
                                    // categoryPositions.
                                    tabs.addTab(tabs.newTab().setText((CharSequence) controller.categoryTitles.get(i)), (Integer) controller.categoryPositions.get(i));
                                    Objects.toString(controller.categoryPositions.get(i));
                                }
                            } else {
                                SeparatedTabLayout tabs = controller.primaryTabLayout;
                                tabs.addTab(tabs.newTab().setText(R.string.color_tab_wallpaper), 0);
                                tabs = controller.primaryTabLayout;
                                tabs.addTab(tabs.newTab().setText(R.string.color_tab_basic), 1);
                            }
                        }

                        // Without color items or categories, the wallpaper tab is disabled, page 1
                        // (basic) is shown and the job returns early.
                        if (controller.colorItems.isEmpty() && !hasCategories) {
                            controller.primaryTabLayout.getTabAt(0).view.setEnabled(false);
                            controller.primaryPager.setCurrentItem(1, false);
                            return;
                        }
                        ViewPager2 pager = controller.primaryPager;
                        DefaultPageSupplier supplier = new DefaultPageSupplier(controller);
                        // initialPage is an Optional; when empty, DefaultPageSupplier works out
                        // the start page from the controller.
                        pager.setCurrentItem((Integer) controller.initialPage.orElseGet(supplier), false);
                    }
                }

                // Swiping is turned off, so pages change only through setCurrentItem.
                controller.primaryPager.setUserInputEnabled(false);
                if (controller.descriptionText != null) {
                    Context context = controller.context;
                    // The description is set only when ColorLimit.getCount reports more than one;
                    // otherwise the existing text stays.
                    if (ColorLimit.getCount(context) > 1) {
                        // The text holds the number of color options and the maximum count from
                        // resources, for example 3 and 5.
                        controller.descriptionText.setText(context.getResources().getString(R.string.color_section_description, controller.colorOptions.size(), context.getResources().getInteger(R.integer.color_max_count)));
                    }
                }

                return;
            }
            case 10:{
                View view = (View) this.target;
                view.requestLayout();
                break;
            }
            case 11:{
                EditText view = (EditText)this.target;
                ViewUtils.requestFocusAndShowKeyboard(view, false);
                break;
            }

            case 12:{
                MaterialBackOrchestrator orchestrator = (MaterialBackOrchestrator) target;
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay();

                break;
            }
            case 13:{
                ev1 adViewManager = (ev1) target;
                ev1.a(adViewManager);
                break;
            }
            case 14:{
                HttpURLConnection connection = (HttpURLConnection) target;
                connection.disconnect();
                break;
            }
            case 15: {
                ((jl3) target).d();
                break;
            }
            case 16:{
                ((sk1) target).b();
                break;
            }
            case 17:{
                // Binds a one-item list holding only the default icon pack option.
                ActionDispatcher dispatcher = (ActionDispatcher) target;

                ArrayList items = new ArrayList<>();

                items.add(new DefaultIconPackOption());

                dispatcher.bindItems(items);
                break;
            }
            case 18:{
                PlaybackLoop playbackLoop = (PlaybackLoop) target;
                playbackLoop.syncPlayback();
                break;
            }
            case 19:{
                BringToFrontActivity frontActivity = (BringToFrontActivity) target;
                frontActivity.finish();
                break;
            }
            case 20:{
                boolean isSideBar = BaseActivity.isSideBar;
                BaseActivity activity = (BaseActivity) target;

                // The home wallpaper's colors become the shared system colors; a null drawable
                // leaves the previous value in place.
                Drawable drawable = WallpaperManager.getInstance(activity).getDrawable();
                if (drawable != null) {
                    WallpaperColorWrap.systemColors = WallpaperColorWrap.fromDrawable(drawable);
                }

                // From Nougat on, the built-in lock screen wallpaper is read the same way into
                // lockColors.
                if (Utilities.ATLEAST_NOUGAT) {
                    drawable = WallpaperManager.getInstance(activity).getBuiltInDrawable(WallpaperManager.FLAG_LOCK);
                    if (drawable != null) {
                        WallpaperColorWrap.lockColors = WallpaperColorWrap.fromDrawable(drawable);
                    }
                }
                LauncherAppState appState = LauncherAppState.getInstance(activity);
                // Icon colors are refreshed after both color fields are set, so they read the new
                // values.
                appState.getIconCache().updateColorAdapter();
                // The launcher's widgets take the new colours.
                if (activity instanceof com.welrovan.os14.launcher.Launcher) {
                    // runOnUiThread puts the widget color update on the UI thread, whatever thread
                    // runs this job.
                    activity.runOnUiThread(((com.welrovan.os14.launcher.Launcher) activity)::updateWidgetColors);
                }
                break;
            }
            case 21:{
                ((MineThemeTabView) this.target).refresh();
                break;
            }
            case 22:{
                ((MineThemeView) this.target).refresh();
                break;
            }
            case 23:{
                ActionDispatcher dispatcher = (ActionDispatcher) target;
                // The sidebar's content view is re-added if detached and made visible. Then the
                // progress bar, if any, is removed and its field cleared, so a second run leaves
                // it alone.
                SidebarLayoutCustom sidebar = (SidebarLayoutCustom) dispatcher.target;
                View contentView = sidebar.contentView;

                if (contentView != null) {
                    if (contentView.getParent() == null) {
                        sidebar.addView(sidebar.contentView);
                    }

                    sidebar.contentView.setVisibility(View.VISIBLE);
                }

                ProgressBar progressBar = sidebar.progressBar;
                if (progressBar != null) {
                    sidebar.removeView(progressBar);
                    sidebar.progressBar = null;
                }
                break;}
            case 24:{
                ((ClockUpdater) this.target).onTimeChange();
                break;
            }
            case 25:{
                DecorationView decorationView = (DecorationView) this.target;

                // Top edge: the frame base plus three top pieces are merged and applied through a
                // BitmapApplyRunnable with 0.
                Bitmap bitmap1 = BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_frame_base);

                Bitmap bitmap2 = BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_top_1);

                Bitmap bitmap3 = BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_top_2);

                Bitmap bitmap4 = BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_top_3);

                ArrayList frames = new ArrayList<>();

                frames.add(bitmap1);
                frames.add(bitmap2);
                frames.add(bitmap3);
                frames.add(bitmap4);

                Bitmap merged = decorationView.mergeBitmaps(frames);

                // A null merge posts nothing for this edge, and the left and right edges are still
                // built.
                if (merged != null) {
                    decorationView.post(new BitmapApplyRunnable(decorationView, merged, 0));
                }

                // Each edge decodes its own frame base; the left edge adds two left pieces and
                // posts through a PostedValueStep with 27.
                frames = new ArrayList<>();
                frames.add(BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_frame_base));
                frames.add(BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_left_1));
                frames.add(BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_left_2));
                merged = decorationView.mergeBitmaps(frames);

                if (merged != null) {
                    decorationView.post(new androidx.constraintlayout.motion.widget.PostedValueStep(27, decorationView, merged));
                }

                // The right edge merges the base with one right piece and posts it through a
                // BitmapApplyRunnable with 1.
                frames = new ArrayList<>();
                frames.add(BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_frame_base));
                frames.add(BitmapFactory.decodeResource(decorationView.getResources(), R.drawable.decoration_right_1));
                merged = decorationView.mergeBitmaps(frames);

                if (merged != null) {
                    decorationView.post(new BitmapApplyRunnable(decorationView, merged, 1));
                }
                break;}
            case 26:{
                LiuDigtalClock.updateTime((LiuDigtalClock) this.target);
                break;
            }
            case 27:{
                WidgetWeatherActivity activity = (WidgetWeatherActivity)this.target;
                // The loading view is hidden before the weather refresh starts.
                activity.loadingView.setVisibility(View.INVISIBLE);
                activity.refreshWeather();
                break;
            }
            case 28:{
                FolderSuperConfigActivity activity = (FolderSuperConfigActivity) this.target;
                // Data is set up first, and only then is the loading view removed.
                activity.initData();
                activity.getBinding().loading.setVisibility(View.GONE);
                break;
            }
            default:
                // Any kind outside 0 to 28 runs this: it finds the view's center in window
                // coordinates and posts visibleAction only when that center lies on the stored
                // screen. Example: a view at (100, 200) sized 80 by 40 has center (140, 220),
                // which passes on a 1080 by 2340 screen.
                CenterCheckView view = (CenterCheckView)this.target;
                int[] location = new int[2];
                view.getLocationInWindow(location);

                location[0] += view.getWidth() / 2;
                location[1] += view.getHeight() / 2;

                // The bounds exclude 0 and include the screen size, so a center exactly on the
                // left or top edge fails.
                if (location[0] > 0 && location[0] <= view.screenWidth && location[1] > 0
                        && location[1] <= view.screenHeight) {
                    view.post(view.visibleAction);
                }
        }
    }
}
