/*
 * Runs one of many small jobs, chosen by an integer code. The constructor pairs a target object
 * with a taskId, and run casts the target to the type that code expects before doing the work, so
 * pairing a code with the wrong object fails with ClassCastException only when run executes. Some
 * cases copy a provider value from an applied key to its preview key. Others re-attach overlay
 * windows, drive animations, copy theme wallpapers to files, apply themes, finish billing setup or
 * commit preferences. Cases 1 and 19 post further AldaBexTask instances, and any code without its
 * own case falls to the default, which treats the target as a FrameAnimator.
 */
package app.aldabex;

import app.taskholder.TaskHolder;
import app.taskholder.NetworkListHolder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import appstate.AppStateHolder;

import purchase.BillingUpdater;

import app.tasks.TaskRunnable;
import runnables.NotificationSlideIn;

import colorpicker.ColorPanelDialog;
import colorpicker.ColorSelectDialog;
import colorpicker.ColorEntries;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.animation.AVLoadingIndicatorView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPager;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.example.search.view.RippleView;
import com.welrovan.theme.NetworkUtils;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.views.PlayView;

import controlbar.BrightnessControlView;
import controlbar.ControlBarView;
import controlbar.VolumeControlView;

import controls.ControlBarCallback;

import flags.CompletionFlag;

import frames.FrameAnimator;

import iconpack.IconPackLoader;

import iconstroke.StrokePreviewSync;

import info.InfoCache;

import app.theme.ThemeUtils;

import media.VideoItem;

import motioneditor.MotionEditor;

import provider.UriBuilder;

import purchase.BillingHost;

import refs.TrackedReference;

import beans.ThemeDataBeans;

import iconpack.IconPackStore;

import app.dispatch2.MultiTargetWrapper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Map;

public final class AldaBexTask implements Runnable {
   
        /**
         * Selects the branch in run: 0 to 28 have explicit cases, and every other value, negative
         * ones included, runs the default branch.
         */
        public final int taskId;
        public final Object target;

        public AldaBexTask(Object target, int taskId) {
            this.taskId = taskId;
            this.target = target;
        }

        @Override
        public final void run() {
            switch (this.taskId) {
                case 0: {
                    
                    // Copies the applied icon decorator name into the preview key, so the preview
                    // starts out equal to what is applied.
                    final AldaBexStore decorStore = (AldaBexStore) this.target;
                    // The copy happens only when the app state for this context has a task holder;
                    // otherwise the task does nothing.
                    if ((TaskHolder) AppStateHolder.get(decorStore.context).taskHolder != null) {
                        final Cursor cursor = decorStore.resolver.query(decorStore.store.uriBuilder.buildUri("icon_decorator_name"), null, null, null, null);
                        if (cursor != null) {
                            // getCount together with moveToFirst guards against an empty cursor,
                            // and only column 0 of the first row is read.
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                final String iconStrokeName = cursor.getString(0);
                                // An empty or null name is not copied, so the preview key keeps
                                // its earlier value.
                                if (!TextUtils.isEmpty(iconStrokeName)) {
                                    final ContentValues contentValues = new ContentValues();
                                    contentValues.put("name", iconStrokeName);
                                    decorStore.resolver.update(decorStore.store.uriBuilder.buildUri("icon_decorator_name_preview"), contentValues, null, null);
                                }
                            }
                            // The cursor is closed whether or not a row was read; a null cursor
                            // skips both the read and the close.
                            cursor.close();
                        }
                    }
                    return;
                }
                case 1: {
                    // Re-attaches each overlay view by removing it from its window manager and
                    // adding it back with its current layout params. Each view is skipped when
                    // absent, and failures in remove or add are caught, so one broken view does
                    // not stop the others.
                    final OverlayService service = (OverlayService)this.target ;
                    if (service.windowManager == null) {
                        // Fetched lazily; "window" is the value of Context.WINDOW_SERVICE.
                        service.windowManager = (WindowManager) service.getSystemService("window");
                    }
                    final View control = service.floatingView;
                    if (control != null) {
                        try {
                            service.windowManager.removeView(control);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        try {
                            service.windowManager.addView(service.floatingView, service.floatingView.getLayoutParams());
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    final ControlCenterPanel panel = service.controlCenterPanel;
                    if (panel != null) {
                        panel.getClass();
                        try {
                            panel.windowManager.removeView(panel);
                        }catch (Exception ignored) {
                        }
                        // Hidden before it is added back; case 10, posted next, moves it up and
                        // starts the enter animation.
                        panel.setVisibility(View.INVISIBLE);
                        try {
                            panel.windowManager.addView(panel, panel.getLayoutParams());
                        }catch (Exception ignored) {
                        }
                        // Posted rather than called, so it runs on a later pass of the view's
                        // message queue instead of inside this removal and re-add.
                        panel.post(new AldaBexTask(panel, 10));
                    }
                    final NotificationCenterView notificationView = service.notificationCenterView;
                    if (notificationView != null) {
                        notificationView.getClass();
                        try {
                            notificationView.windowManager.removeView(notificationView);
                        }catch (Exception ignored) {
                        }
                        notificationView.setVisibility(View.INVISIBLE);
                        try {
                            notificationView.windowManager.addView(notificationView, notificationView.getLayoutParams());
                        }catch (Exception ignored) {
                        }
                        // Uses the same hide-then-post steps as the panel, with
                        // NotificationSlideIn and code 1 as the follow-up.
                        notificationView.post(new NotificationSlideIn(notificationView, 1));
                    }
                    break;
                }
                // Cases 2 and 3 both hand the registry's default config to the task's listener.
                case 2: {
                    ((ColorPanelDialog)this.target).host.select(ColorEntries.defaultEntry);
                    break;
                }
                case 3: {
                    ((ColorSelectDialog)this.target).host.select(ColorEntries.defaultEntry);
                    break;
                }
                case 4: {
                    // Rebuilds the ad media view. Old children and the component API are dropped,
                    // DynamicLoaderFactory makes a new media view API from the saved constructor
                    // context, and that API is attached before it is initialized with the same
                    // constructor params and this view.
                    final MediaView mediaView = (MediaView)this.target;
                    mediaView.removeAllViews();
                    mediaView.mAdComponentViewApi = null;
                    mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                    mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                    mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                    return;
                }
                // Returns the pager to its first page.
                case 5: {
                    ((DraggableGridViewPager)this.target).snapToPage(0);
                    break;
                }
                case 6: {
                    final IconPackLoader iconPackLoader = (IconPackLoader)this.target;
                    // Promotes the pending pack to current; pending is not cleared, so afterwards
                    // both fields refer to the same value.
                    iconPackLoader.current = iconPackLoader.pending;
                    break;
                }
                case 7: {
                    // Lowers the calling thread to background priority before the wrapped Runnable
                    // runs. The priority stays lowered after run returns, which matters if the
                    // thread is reused.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    ((Runnable)this.target).run();
                    return;
                }
                case 8: {
                    // Blocks on the reference queue and hands each TrackedReference that comes off
                    // it to release. The loop has no exit, so run never returns for this code and
                    // occupies its thread for good.
                    final NetworkListHolder holder = (NetworkListHolder)this.target;
                    holder.getClass();
                    // Keeps draining the queue; an interrupt is re-flagged and the wait resumes
                    while (true) {
                        try {
                            while (true) {
                                holder.release((TrackedReference)((ReferenceQueue)holder.referenceQueue).remove());
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                // Any exception from dismiss is swallowed, so a failed dismiss ends the task
                // quietly.
                case 9: {
                    try {
                        ((PopupWindow)this.target).dismiss();
                        return;
                    }catch (final Exception ex) {
                        return;
                    }
                }
                case 10: {
                    final ControlCenterPanel target = (ControlCenterPanel)this.target;
                    // Places the panel one full height above its resting position before the
                    // animation starts; for example, a 600 px tall panel gets translationY -600.
                    target.setTranslationY((float)(-target.getHeight()));
                    target.startEnterAnimation();
                    break;
                }
                case 11: {
                    ((CompletionFlag)this.target).done = true;
                    break;
                }
                case 12: {
                    ((RippleView)this.target).invalidate();
                    break;
                }
                case 13: {
                    try {
                        // Reads the info for this context and stores its value in the static
                        // cache. On any failure the previous cached value stays in place and only
                        // the stack trace is printed.
                        InfoCache.cached = InfoCache.read((Context)this.target).value;
                        return;
                    }
                    catch (final Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
                case 14: {
                    final ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity)this.target;
                    // Fades the hint out over 300 ms, only while it is marked visible. hintVisible
                    // is cleared at once, so running this again before the fade ends does nothing.
                    if (imageSelectorActivity.hintVisible) {
                        ObjectAnimator.ofFloat((Object)imageSelectorActivity.hintView, "alpha", new float[] { 1.0f, 0.0f }).setDuration(300L).start();
                        imageSelectorActivity.hintVisible = false;
                            break;
                    }
                    return;
                }
                case 15: {
                    // The activity is reached through the wrapper's target field rather than being
                    // the target itself.
                    final VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity)((MultiTargetWrapper)this.target).target;
                    if (videoSelectorActivity.videos != null && !videoSelectorActivity.videos.isEmpty()) {
                        final VideoSelectorActivity currentActivity = (VideoSelectorActivity)((MultiTargetWrapper)this.target).target;
                        if (currentActivity.videos != null && !currentActivity.videos.isEmpty()) {
                            // Shows the videos with a LinearLayoutManager built on the activity,
                            // which lays them out vertically by default.
                            currentActivity.showVideos(new LinearLayoutManager((Context)currentActivity));
                        }
                        else {
                            final VideoItem firstVideo = (VideoItem)currentActivity.videos.get(0);
                            currentActivity.getClass();
                        }
                        break;
                    }
                    return;
                }
                case 16: {
                    final ControlBarView controlBarView = (ControlBarView)this.target;
                    // Ends a touch that is still marked active. Volume and brightness bars send
                    // onRelease to their callback and reset touching and dragging. Any other bar
                    // subclass keeps its flags but is still redrawn.
                    if (controlBarView.touching) {
                        if (controlBarView instanceof VolumeControlView) {
                            final ControlBarCallback controlBarCallback = controlBarView.callback;
                            if (controlBarCallback != null) {
                                controlBarCallback.onRelease();
                            }
                            controlBarView.touching = false;
                            controlBarView.dragging = false;
                        }
                        else if (controlBarView instanceof BrightnessControlView) {
                            final ControlBarCallback controlBarCallback2 = controlBarView.callback;
                            if (controlBarCallback2 != null) {
                                controlBarCallback2.onRelease();
                            }
                            controlBarView.touching = false;
                            controlBarView.dragging = false;
                        }
                        controlBarView.invalidate();
                    }
                    return;
                }
                case 17: {
                    final StrokePreviewSync strokeSync = (StrokePreviewSync)this.target;
                    // Performs the same copy as case 0, for the stroke name: icon_stroke_name is
                    // copied into icon_stroke_name_preview, with no app-state check first.
                    final Cursor query = ((Context)strokeSync.store.context).getContentResolver().query(((UriBuilder)strokeSync.store.uriBuilder).buildUri("icon_stroke_name"), null, null, null, null);
                    if (query != null) {
                        if (query.getCount() > 0 && query.moveToFirst()) {
                            final String strokeName = query.getString(0);
                            if (!TextUtils.isEmpty((CharSequence)strokeName)) {
                                final ContentValues contentValues = new ContentValues();
                                contentValues.put("name", strokeName);
                                ((Context)strokeSync.store.context).getContentResolver().update(((UriBuilder)strokeSync.store.uriBuilder).buildUri("icon_stroke_name_preview"), contentValues, null, null);
                            }
                        }
                        // The cursor is closed after the read, whether or not a row matched.
                        query.close();
                    }
                    return;
                }
                case 18: {
                    final GuideSetDefaultActivity guideActivity = (GuideSetDefaultActivity)this.target;
                    // The content is made fully opaque before both animators start.
                    guideActivity.contentView.setAlpha(1.0f);
                    guideActivity.firstAnimator.start();
                    guideActivity.secondAnimator.start();
                    final GuideSetDefaultView guideView = guideActivity.guideView;
                    // Replays the guide animation while repeatCount is non-zero and decrements the
                    // count each run; for example, a count of 2 plays on two runs and then stops.
                    // A negative count never reaches zero by decrementing, so it replays on every
                    // run.
                    if (guideView != null && guideView.repeatCount != 0) {
                        final AnimatorSet animatorSet = guideView.guideAnimator;
                        if (animatorSet != null) {
                            animatorSet.start();
                        }
                        --guideView.repeatCount;
                        break;
                    }
                    return;
                }
                // Runs in two passes for the theme at applyIndex. The first pass sets that package's
                // wallpaper and reposts itself after 500 ms. On the second pass wallpaperApplied
                // is true, so it skips the wallpaper, clears the flag and applies the theme. A
                // missing wallpaper string or drawable, or any lookup error, goes straight to
                // applying the theme.
                case 19: {
                    final MineThemeView mineThemeView = (MineThemeView)this.target;
                    // applyIndex must be a valid index into themes; otherwise get throws before
                    // the wallpaper or theme step begins.
                    final ThemeDataBeans themeBean = (ThemeDataBeans)mineThemeView.themes.get(mineThemeView.applyIndex);
                    final String pkgName = themeBean.getMThemePackageName();
                    final Context context = mineThemeView.context;
                    wallpaperStep: {
                        try {
                            // Flag 2 is Context.CONTEXT_IGNORE_SECURITY, used to load the theme
                            // package's resources. A package that is not installed throws here and
                            // goes straight to applying the theme.
                            final Resources resources = context.createPackageContext(pkgName, 2).getResources();
                            // The theme names its wallpaper through a string resource,
                            // theme_wallpaper, and that string is then looked up as a drawable
                            // name. For example, theme_wallpaper = "bg_main" selects drawable
                            // bg_main.
                            final int identifier = resources.getIdentifier("theme_wallpaper", "string", pkgName);
                            if (identifier <= 0) {
                                break wallpaperStep;
                            }
                            final int wallpaperId = resources.getIdentifier(resources.getString(identifier), "drawable", pkgName);
                            if (wallpaperId <= 0) {
                                break wallpaperStep;
                            }
                            if (mineThemeView.wallpaperApplied) {
                                break wallpaperStep;
                            }
                            IconPackStore.applyWallpaper(context, resources, wallpaperId);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            break wallpaperStep;
                        }
                        // Wallpaper was set; apply the theme on the next run
                        mineThemeView.wallpaperApplied = true;
                        mineThemeView.postDelayed((Runnable)this, 500L);
                        return;
                    }
                    mineThemeView.wallpaperApplied = false;
                    try {
                        // With no applied package recorded, the event is logged and the whole
                        // applied-state update is skipped. No broadcast is sent and nothing is
                        // marked applied; only refresh runs.
                        if (mineThemeView.appliedThemePkg == null) {
                            MobclickThemeReceiver.logEvent(mineThemeView.context, "applyTheme_mApplyThemePkg_is_null");
                        }
                        if (mineThemeView.appliedThemePkg != null) {
                            if (!mineThemeView.appliedThemePkg.equals(themeBean.getMThemePackageName())) {
                                // The action is this app's package name plus
                                // ".ACTION_APPLY_THEME", and setPackage keeps delivery within this
                                // app. It is sent, and the package and name saved, only when the
                                // chosen theme differs from the applied one.
                                final Intent intent = new Intent(mineThemeView.context.getPackageName() + ".ACTION_APPLY_THEME");
                                intent.putExtra("EXTRA_THEME_PKG", themeBean.getMThemePackageName());
                                intent.putExtra("EXTRA_THEME_NAME", themeBean.getMThemeName());
                                intent.setPackage(mineThemeView.context.getPackageName());
                                mineThemeView.context.sendBroadcast(intent);
                                NetworkUtils.saveApplyPackage(context, themeBean.getMThemePackageName());
                                NetworkUtils.saveApplyName(context, themeBean.getMThemeName());
                            }
                            final Map indexMap = mineThemeView.themeIndexes;
                            final String mApplyThemePkg = mineThemeView.appliedThemePkg;
                            int index;
                            // A missing index for the old package falls back to 1, not 0. For
                            // example, with themeIndexes {a: 3} and applied package b,
                            // themes.get(1) loses its applied flag.
                            if (indexMap.get(mApplyThemePkg) == null) {
                                index = 1;
                            }
                            else {
                                index = ((Integer)mineThemeView.themeIndexes.get(mineThemeView.appliedThemePkg)).intValue();
                            }
                            ((ThemeDataBeans)mineThemeView.themes.get(index)).applied = false;
                            mineThemeView.appliedThemePkg = themeBean.getMThemePackageName();
                            themeBean.applied = true;
                        }
                    }
                    catch (Exception ex) {
                        // Any exception in the update, such as an index out of range, is only
                        // logged as an event; refresh still runs afterwards.
                        MobclickThemeReceiver.logEvent(mineThemeView.context, "applyTheme_run_ex");
                    }
                    // Refreshes on every path that reaches here, so the view shows whatever
                    // applied flags were set.
                    mineThemeView.refresh();
                    return;
                }
                case 20: {
                    // Resets the wallpaper list to empty, then copies each earlier entry's
                    // wallpaper drawable to that entry's wallpaperPath file.
                    final MineWallpaperView mineWallpaperView = (MineWallpaperView)this.target;
                    final ArrayList wallpapers = mineWallpaperView.wallpapers;
                    // The snapshot is taken before clear, so the loop still sees every earlier
                    // entry; a null list gives an empty snapshot and no copies.
                    final ArrayList exported = wallpapers == null ? new ArrayList() : new ArrayList(wallpapers);
                    if (wallpapers != null) {
                        wallpapers.clear();
                    }
                    else {
                        mineWallpaperView.wallpapers = new ArrayList();
                    }
                    for (final ThemeDataBeans themeDataBeans : (ArrayList<ThemeDataBeans>)exported) {
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        BufferedOutputStream bufferedOutputStream = null;
                        try {
                            final Resources resources = mineWallpaperView.context.createPackageContext(themeDataBeans.getMThemePackageName(), 2).getResources();
                            final int identifier = resources.getIdentifier("theme_wallpaper", "string", themeDataBeans.getMThemePackageName());
                            if (identifier > 0) {
                                final int wallpaperId = resources.getIdentifier(resources.getString(identifier), "drawable", themeDataBeans.getMThemePackageName());
                                if (wallpaperId > 0) {
                                    inputStream = resources.openRawResource(wallpaperId);
                                    fileOutputStream = new FileOutputStream(new File(themeDataBeans.wallpaperPath));
                                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                    // The first loop copies one byte per pass while at least 1024
                                    // bytes report as available. The second copies the rest one
                                    // byte at a time until read returns -1, so the file ends up
                                    // with the whole resource.
                                    while (true) {
                                        if (inputStream.available() < 1024) {
                                            break;
                                        }
                                        bufferedOutputStream.write(inputStream.read());
                                    }
                                    while (true) {
                                        int read = inputStream.read();
                                        if (read == -1) {
                                            break;
                                        }
                                        bufferedOutputStream.write(read);
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {
                            // A failure for one theme is printed, and the loop moves on to the
                            // next theme.
                            ex.printStackTrace();
                        }
                        finally {
                            // Runs for every theme, with the streams passed even when still null.
                            // The buffered stream is closed before the file stream so its buffered
                            // bytes are flushed first.
                            ThemeUtils.closeInput(inputStream);
                            ThemeUtils.closeOutput(bufferedOutputStream);
                            ThemeUtils.closeOutput(fileOutputStream);
                        }
                    }
                    return;
                }
                case 21: {
                    ((RippleView)this.target).invalidate();
                    break;
                }
                case 22: {
                    final ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity)((MultiTargetWrapper)this.target).target;
                    themeApplyActivity.applyTheme();
                    break;
                }
                case 23: {
                    // Rebuilds the local theme list from activities that answer five
                    // theme-launcher intents, then copies each found theme's wallpaper to its
                    // wallpaperPath with the same byte loops as case 20.
                    final WallpaperLocalView wallpaperLocalView = (WallpaperLocalView)this.target;
                    final ArrayList themes = wallpaperLocalView.themes;
                    if (themes != null) {
                        themes.clear();
                    }
                    else {
                        wallpaperLocalView.themes = new ArrayList();
                    }
                    try {
                        final PackageManager packageManager = wallpaperLocalView.context.getPackageManager();
                        wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                        wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                        wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                        final Intent intent2 = new Intent("android.intent.action.MAIN");
                        intent2.addCategory("com.fede.launcher.THEME_ICONPACK");
                        wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(intent2, 0));
                        final Intent intent3 = new Intent("android.intent.action.MAIN");
                        intent3.addCategory("com.anddoes.launcher.THEME");
                        wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(intent3, 0));
                    }
                    catch (Exception | OutOfMemoryError ignored) {}
                    for (final ThemeDataBeans themeDataBeans2 : (ArrayList<ThemeDataBeans>)wallpaperLocalView.themes) {
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        BufferedOutputStream bufferedOutputStream = null;
                        try {
                            final Resources resources = wallpaperLocalView.context.createPackageContext(themeDataBeans2.getMThemePackageName(), 2).getResources();
                            final int identifier = resources.getIdentifier("theme_wallpaper", "string", themeDataBeans2.getMThemePackageName());
                            if (identifier > 0) {
                                final int wallpaperId = resources.getIdentifier(resources.getString(identifier), "drawable", themeDataBeans2.getMThemePackageName());
                                if (wallpaperId > 0) {
                                    inputStream = resources.openRawResource(wallpaperId);
                                    fileOutputStream = new FileOutputStream(new File(themeDataBeans2.wallpaperPath));
                                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                    while (true) {
                                        if (inputStream.available() < 1024) {
                                            break;
                                        }
                                        bufferedOutputStream.write(inputStream.read());
                                    }
                                    while (true) {
                                        int read = inputStream.read();
                                        if (read == -1) {
                                            break;
                                        }
                                        bufferedOutputStream.write(read);
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        finally {
                            ThemeUtils.closeInput(inputStream);
                            ThemeUtils.closeOutput(bufferedOutputStream);
                            ThemeUtils.closeOutput(fileOutputStream);
                        }
                    }
                    return;
                }
                case 24: {
                    ((WallpaperSetActivity)this.target).getClass();
                    break;
                }
                case 25: {
                    final PicMotionActivity picMotionActivity = (PicMotionActivity)this.target;
                    final MotionEditor motionEditor = picMotionActivity.editor;
                    final PlayView playView = motionEditor.playView;
                    // Only in state 1 does progress follow the layer: scale times (position -
                    // 0.2), with any position below 0.2 treated as 0.2, clamped to 0..maxProgress.
                    // For example, scale 1000, position 0.7 and max 400 give 500, which is clamped
                    // to 400.
                    if (playView.state == 1) {
                        playView.progress = Math.max(Math.min(playView.maxProgress, (int)(motionEditor.state.layer.params.scale * Math.max(0.0f, motionEditor.state.layer.params.position - 0.2f))), 0);
                        playView.invalidate();
                    }
                    // Reschedules the progress runnable 300 ms later in every state, so polling
                    // continues until it is removed from the handler.
                    picMotionActivity.handler.postDelayed((Runnable)picMotionActivity.progressRunnable, 300L);
                    return;
                }
                case 26: {
                    final BillingUpdater billingUpdater = (BillingUpdater)this.target;
                    ((BillingHost)((Activity)billingUpdater.activity)).onBillingClientSetupFinished();
                    final TaskRunnable setupTask = new TaskRunnable(billingUpdater, 25);
                    if (billingUpdater.connected) {
                        setupTask.run();
                        break;
                    }
                    billingUpdater.enqueue(setupTask);
                    break;
                }
                case 27: {
                    ((SharedPreferences.Editor)this.target).commit();
                    return;
                }
                case 28: {
                    final AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView)this.target;
                    loadingView.getClass();
                    loadingView.getClass();
                    System.currentTimeMillis();
                    loadingView.getClass();
                    loadingView.setVisibility(View.VISIBLE);
                    return;
                }
                default: {
                    // Resets the animation to its first frame; frames must hold at least one
                    // resource id, or indexing throws.
                    final FrameAnimator frameAnimator = (FrameAnimator)this.target;
                    frameAnimator.imageView.setImageResource(frameAnimator.frames[0]);
                    return;
                }
            }
        }
    }
