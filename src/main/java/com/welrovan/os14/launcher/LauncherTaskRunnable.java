/*
 * Runs one of several deferred actions chosen by an integer mode, casting the single shared target
 * object to whatever class that mode needs. The actions include recreating the launcher from a tab
 * host, a delayed long-press check, dismissing a popup, ending the process after logging to
 * analytics, opening a wallpaper picker, deriving light or dark colour settings from the
 * wallpaper, and recycling widget preview bitmaps. Mode 21 and the default branch share the
 * preview loader's mUnusedBitmaps list and lock it. The default branch adds a bitmap to the list,
 * and mode 21 recycles and clears it. The creator must pair each mode with a target of the
 * matching type, or run() fails with a ClassCastException.
 */
package com.welrovan.os14.launcher;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.PopupWindow;

import androidx.palette.graphics.Palette;

import app.compat2.WallpaperHelper;
import app.task.DeviceFlags;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AutoChangeColorUtil;
import com.umeng.analytics.MobclickAgent;
import util.ThemeUtils;

import java.util.ArrayList;

final class LauncherTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 21 have their own cases, and any other value falls
     * to the default branch, which treats target as a WidgetPreviewLoader.PreviewLoadRequest.
     */
    public final int taskMode;
    /**
     * Untyped so one class can serve every mode; its runtime class must match the cast made by the
     * chosen mode.
     */
    final Object target;

    public LauncherTaskRunnable(Object target, int mode) {
        this.taskMode = mode;
        this.target = target;
    }

    /**
     * Wakes every thread waiting on this runnable's monitor; notifyAll is only legal while holding
     * that monitor, hence the synchronized block. The following cast throws a ClassCastException
     * if target is not a LauncherModel, and getClass() throws a NullPointerException if it is
     * null.
     */
    private final void notifyIdleWaiters() {
        synchronized (this) {
            notifyAll();
            LauncherModel model = (LauncherModel) target;
            model.getClass();
        }
    }

    /**
     * Recycles each live bitmap in the loader's spare list and then empties the list. It holds the
     * list's lock throughout, so the default branch cannot add an entry mid-loop. Null entries and
     * bitmaps that are already recycled are skipped.
     */
    private final void recycleUnusedBitmaps() {
        synchronized (((WidgetPreviewLoader) target).mUnusedBitmaps) {
            for (Bitmap bitmap: ((WidgetPreviewLoader) target).mUnusedBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            ((WidgetPreviewLoader) target).mUnusedBitmaps.clear();
        }
    }

    // Each task mode expects a different kind of target object.
    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns on its own; only the default branch runs to the end of the method.
        switch (this.taskMode) {
            case 0:
                // Mode 0 prepares the ripple background before starting its wave animation.
                LauncherLoadingRippleBackground background = (LauncherLoadingRippleBackground) target;
                background.init();
                background.showWaveAnimation();
                return;
            case 1:
                // Mode 1 reaches the same tab host as mode 2 through the holder's owner. It
                // recreates the activity only when the host's context is a Launcher; any other
                // context is left alone.
                TabListenerHolder tabHolder = (TabListenerHolder) target;
                if (AppsCustomizeTabHost.getHostContext(((TabRecreateListener) tabHolder.owner).host) instanceof Launcher) {
                    ((Launcher) AppsCustomizeTabHost.getHostContext(((TabRecreateListener) tabHolder.owner).host)).recreate();
                    return;
                }
                return;
            case 2:
                TabRecreateListener tabListener = (TabRecreateListener) target;
                if (AppsCustomizeTabHost.getHostContext(tabListener.host) instanceof Launcher) {
                    ((Launcher) AppsCustomizeTabHost.getHostContext(tabListener.host)).recreate();
                    return;
                }
                return;
            case 3:
                CheckLongPressHelper helper = (CheckLongPressHelper) target;
                // All three conditions must hold: the view is still attached to a parent, its
                // window has focus, and no long press has been recorded yet. Otherwise the
                // deferred check does nothing.
                if (CheckLongPressHelper.getTargetView(helper).getParent() != null && CheckLongPressHelper.getTargetView(helper).hasWindowFocus() && !CheckLongPressHelper.hasPerformedLongPress(helper)) {
                    try {
                        // The pressed state is cleared and the flag set only when performLongClick
                        // reports that the click was handled. A ClassCastException thrown during
                        // that call also sets the flag, so the press is still treated as consumed.
                        if (CheckLongPressHelper.getTargetView(helper).performLongClick()) {
                            CheckLongPressHelper.getTargetView(helper).setPressed(false);
                            CheckLongPressHelper.markLongPressPerformed(helper);
                        }
                    } catch (ClassCastException e) {
                        CheckLongPressHelper.markLongPressPerformed(helper);
                    }
                    return;
                }
                return;
            case 4:
                ((PopupWindow) target).dismiss();
                return;
            case 5:
                // The analytics agent is told the process is ending before the kill; nothing after
                // killProcess runs.
                MobclickAgent.onKillProcess(EditItemInfo.getActivityContext((EditItemInfo) target));
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 6:
                FolderIcon.performDelayedUpdate((FolderIcon) target);
                return;
            case 7:
                // Mode 7 builds the dynamic grid if it is missing, fills the common favourites,
                // copies them into the activity, then hands off to the UI thread. If there is no
                // LauncherAppState, it does nothing.
                IOSSelectUsedAppsActivity activity = (IOSSelectUsedAppsActivity) target;
                LauncherAppState instance = LauncherAppState.getInstance(activity);
                if (instance != null) {
                    if (instance.getDynamicGrid() == null) {
                        Point minSize = new Point();
                        Point maxSize = new Point();
                        int minSelected = IOSSelectUsedAppsActivity.mMinSelected;
                        minSize.x = 1;
                        minSize.y = 1;
                        maxSize.x = 1000;
                        maxSize.y = 1000;
                        Point realSize = new Point();
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        // If getRealSize throws an Error, getSize fills the point instead, and its
                        // size can exclude system decoration areas.
                        try {
                            display.getRealSize(realSize);
                        } catch (Error error) {
                            display.getSize(realSize);
                        }
                        DisplayMetrics metrics = new DisplayMetrics();
                        display.getMetrics(metrics);
                        // The min and max points are fixed, so the two Math.min calls pass 1
                        // (min(1, 1)) and 1000 (min(1000, 1000)).
                        instance.initDynamicGrid((IOSSelectUsedAppsActivity) target, false, Math.min(minSize.x, minSize.y), Math.min(maxSize.x, maxSize.y), realSize.x, realSize.y, metrics.widthPixels, metrics.heightPixels);
                    }
                    // This call fills the provider's static mCommonFavorite list. The next line
                    // then copies that list into a new ArrayList, so the activity's select list is
                    // separate from the static one.
                    LauncherAppState.getLauncherProvider().getCommonComponentName(instance.getIconCache());
                    activity.select = new ArrayList<>(LauncherProvider.mCommonFavorite);
                    // Passes this runnable and mode 9 to a UiThreadTask run on the UI thread.
                    activity.runOnUiThread(new UiThreadTask(this, 9));
                    return;
                }
                return;
            case 8:
                ((KKWidgetResizeFrame) target).snapToWidget(true);
                return;
            case 9:
                try {
                    // Mode 9 waits one second before ending the process. An interrupt only prints
                    // the stack trace, and the kill then happens at once.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                MobclickAgent.onKillProcess(((RestartClickListener) target).launcher);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 10:
                ((OverviewPanelListener) target).launcher.showWidgetsView(true);
                return;
            case 11:
                Launcher launcher = ((OverviewPanelListener) target).launcher;
                launcher.getClass();
                // Style 0 opens the bundled WallpaperPickerActivity inside this package with
                // request code 10. Style 1 shows a system chooser over every ACTION_SET_WALLPAPER
                // handler. Any other value does nothing.
                final int desktopStyleWallpaper = SettingData.getDesktopStyleWallpaper(launcher);
                if (desktopStyleWallpaper == 0) {
                    final Intent intent_wall_set = new Intent(Intent.ACTION_SET_WALLPAPER);
                    intent_wall_set.setComponent(new ComponentName(launcher.getPackageName(), WallpaperPickerActivity.class.getName()));
                    launcher.startActivityForResult(intent_wall_set, 10);
                    return;
                }
                if (desktopStyleWallpaper == 1) {
                    launcher.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), launcher.getString(R.string.chooser_wallpaper)));
                    return;
                }
                return;
            case 12:
                ((OverviewPanelListener) target).launcher.overviewModeWithAddEdit();
                return;
            case 13:
                Launcher settingsLauncher = ((OverviewPanelListener) target).launcher;
                settingsLauncher.getClass();
                LauncherSetting.startLauncherSetting(settingsLauncher);
                return;
            case 14:
                LauncherAppWidgetHostView.performPendingCheck((LauncherAppWidgetHostView) target);
                return;
            case 15:
                LoadingTermsHolder termsHolder = (LoadingTermsHolder) target;
                // Mode 15 acts only when automatic colour mode is on and night mode is off. It
                // derives a palette from the wallpaper and stores whether the wallpaper counts as
                // light.
                if (SettingData.getColorModeAuto(((LauncherLoadingTermsView) termsHolder.owner).getContext())) {
                    LauncherLoadingTermsView launcherLoadingTermsView = (LauncherLoadingTermsView) termsHolder.owner;
                    if (!SettingData.getNightModeEnable(launcherLoadingTermsView.getContext())) {
                        Context context = launcherLoadingTermsView.getContext();
                        try {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                            // WallpaperColors exists only from API 27. On older releases the
                            // palette comes solely from the bitmap fallback below.
                            if (Build.VERSION.SDK_INT >= 27) {
                                final WallpaperColors wallpaperColors = WallpaperHelper.getSystemWallpaperColors(wallpaperManager);
                                if (wallpaperColors != null) {
                                    int hintsFromWallpaperColor;
                                    // The hints are read directly when the device flag allows it;
                                    // otherwise they are computed from the colours by the util
                                    // class.
                                    if (DeviceFlags.supportsColorHints) {
                                        hintsFromWallpaperColor = wallpaperColors.getColorHints();
                                    } else {
                                        hintsFromWallpaperColor = AutoChangeColorUtil.getColorHintsFromWallpaperColors(wallpaperColors);
                                    }
                                    java.util.ArrayList<Palette.Swatch> swatches = new java.util.ArrayList<>();
                                    // Positive hints choose a white swatch if bit 0 is set and a
                                    // black one if not. For example, hints 1 give 1 & 1 = 1
                                    // (white), and hints 2 give 2 & 1 = 0 (black). Zero or
                                    // negative hints use the wallpaper's primary colour instead.
                                    if (hintsFromWallpaperColor > 0) {
                                        if ((hintsFromWallpaperColor & 1) > 0) {
                                            swatches.add(new Palette.Swatch(Color.WHITE, 5));
                                        } else {
                                            swatches.add(new Palette.Swatch(Color.BLACK, 5));
                                        }
                                    } else {
                                        Color primaryColor = wallpaperColors.getPrimaryColor();
                                        swatches.add(new Palette.Swatch(primaryColor.toArgb(), 5));
                                    }
                                    // The palette is built from that single swatch with a
                                    // population of 5. It is stored in a static field, so it
                                    // persists across runs.
                                    AutoChangeColorUtil.mWallpaperPalette = new Palette.Builder(swatches).generate();
                                }
                            }
                            // Bitmap sampling only happens when the static palette is still null,
                            // so a palette left by an earlier run skips it. A wallpaper drawable
                            // that is not a BitmapDrawable throws at the cast, and the catch below
                            // leaves the palette unset.
                            if (AutoChangeColorUtil.mWallpaperPalette == null) {
                                final Bitmap bitmap = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    AutoChangeColorUtil.mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
                                } else {
                                    AutoChangeColorUtil.mWallpaperPalette = null;
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                        final Palette mWallpaperPalette = AutoChangeColorUtil.mWallpaperPalette;
                        if (mWallpaperPalette != null) {
                            String msg;
                            // The light test decides the stored value: "true" for a super-light
                            // palette and "false" in every other case.
                            if (AutoChangeColorUtil.isSuperLight(mWallpaperPalette)) {
                                msg = "true";
                            } else {
                                AutoChangeColorUtil.isSuperDark(mWallpaperPalette);
                                msg = "false";
                            }
                            String storedIsLight = SettingData.getWallpaperIsLight(launcherLoadingTermsView.getContext());
                            // Settings are written only when nothing is stored yet or the stored
                            // value differs, so repeated runs with the same wallpaper change
                            // nothing. A light wallpaper turns the weather icon on and uses
                            // dark_theme_settings_text for the indicator and labels. Otherwise the
                            // icon is turned off and dark_theme_settings_text_color is used. The
                            // drawer style becomes "Dark" in both cases, and the new value is
                            // saved last.
                            if (storedIsLight == null || !storedIsLight.equals(msg)) {
                                if (msg.equals("true")) {
                                    SettingData.setWeatherIcon(LauncherApplication.getContext(), true);
                                    SettingData.setPageIndicatorColor(launcherLoadingTermsView.getContext(), launcherLoadingTermsView.getResources().getColor(R.color.dark_theme_settings_text));
                                    SettingData.setDesktopIconLabelColor(launcherLoadingTermsView.getContext(), launcherLoadingTermsView.getResources().getColor(R.color.dark_theme_settings_text));
                                    SettingData.setDrawerBgColorStyle(launcherLoadingTermsView.getContext(), "Dark");
                                    SettingData.setWallpaperIsLight(launcherLoadingTermsView.getContext(), msg);
                                } else {
                                    SettingData.setWeatherIcon(LauncherApplication.getContext(), false);
                                    SettingData.setPageIndicatorColor(launcherLoadingTermsView.getContext(), launcherLoadingTermsView.getResources().getColor(R.color.dark_theme_settings_text_color));
                                    SettingData.setDesktopIconLabelColor(launcherLoadingTermsView.getContext(), launcherLoadingTermsView.getResources().getColor(R.color.dark_theme_settings_text_color));
                                    SettingData.setDrawerBgColorStyle(launcherLoadingTermsView.getContext(), "Dark");
                                    SettingData.setWallpaperIsLight(launcherLoadingTermsView.getContext(), msg);
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 16:
                // Mode 16 binds with four empty lists, so the launcher receives no new screens,
                // items or apps.
                final ArrayList<Long> newScreens = new ArrayList<>();
                final ArrayList<ItemInfo> addNotAnimated = new ArrayList<>();
                final ArrayList<ItemInfo> addAnimated = new ArrayList<>();
                final ArrayList<AppInfo> addedApps = new ArrayList<>();
                ((Launcher) target).bindAppsAdded(newScreens, addNotAnimated, addAnimated, addedApps);
                return;
            case 17:
                // Mode 17 wakes threads waiting on this runnable.
                this.notifyIdleWaiters();
                return;
            case 18:
                ((MemoryDumpActivity) target).finish();
                return;
            case 19:
                ((PagedViewWidget) target).getClass();
                ((PagedViewWidget) target).mShortPressTriggered = true;
                return;
            case 20:
                final PrimeSubsectionActivity primeActivity = (PrimeSubsectionActivity) target;
                // Mode 20 logs the timeout event only while a payment is still pending.
                if (PrimeSubsectionActivity.isPayPending(primeActivity)) {
                    ThemeUtils.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                    return;
                }
                return;
            case 21:
                // Mode 21 recycles and clears the loader's spare bitmaps.
                this.recycleUnusedBitmaps();
                return;
            default:
                // Moves the request's bitmap into the loader's spare list under the same lock that
                // mode 21 takes, then drops the task's reference. A null bitmap may be added; mode
                // 21 skips null entries.
                synchronized (((WidgetPreviewLoader.PreviewLoadRequest) target).loader.mUnusedBitmaps) {
                    ((WidgetPreviewLoader.PreviewLoadRequest) target).loader.mUnusedBitmaps.add(((WidgetPreviewLoader.PreviewLoadRequest) target).mTask.mBitmapToRecycle);
                }
                ((WidgetPreviewLoader.PreviewLoadRequest) target).mTask.mBitmapToRecycle = null;
        }
    }
}
