/*
 * Runs one of many short jobs on a target object, chosen by an integer id, so that a single
 * Runnable type can be posted to handlers, executors or runOnUiThread for unrelated work. Each id
 * casts the target to the type that job needs, so an id paired with the wrong target type fails
 * with a ClassCastException. Several jobs finish work begun elsewhere on the thread that owns the
 * views: id 0 finishes what WorkerThread id 0 starts. Others copy a stored setting to its preview
 * entry, drive an animation frame, build a video thumbnail, or reschedule themselves on a timer.
 */
package app.tasks;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import com.android.customization.model.color.ColorConfigTask;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.os14.animation.AVLoadingIndicatorView;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPager;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Workspace;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.preview.PreviewActivity;
import com.material.widget.FloatingActionButton;
import com.material.widget.Switch;
import com.spx.egl.MPlayerView;
import com.tcg.libgdxwallpaper.MainActivity;
import com.videoclip.VideoClipActivity;

import app.action.IconShapeTask;
import app.dispatch2.MultiTargetWrapper;
import app.launcher.drawer.DrawerPoller;
import app.launcher.drawer.DrawerUpdate;
import app.jalraro.JalraRoCallbacks;
import app.picker.MediaPickerHelper;
import app.receivers.PrefsEditor;
import app.taskholder.ActionBuilder;
import app.taskholder.Size;
import app.taskholder.TaskHolder;
import app.theme.ui.ActionCallback;
import app.theme.ui.ResultCallback;
import app.theme.ui.WallpaperSetClickListener;
import clipui.ExportFinishedTask;
import iconback.IconBackTask;
import imagemodel.ImageItem;
import imagepicker.ImageSelectTask;
import indicator.IndicatorStyle;
import livepreview.PreviewTask;
import profile.ProfileUpdate;
import purchase.BillingUpdater;
import registry.HolderRegistry;
import teaching.TeachingHolder;
import thumbcache.ThumbnailCache;
import ui.ActionDispatcher;
import videothumb.ThumbnailRequest;
import videothumb.ThumbnailWriter;
import wallpaper.WallpaperListener;
import wallpaper.WallpaperRegistry;
import wallpaper.WallpaperTask;

import java.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch case in run(); any id without its own case falls through to the default
     * branch, which treats the target as a Workspace.
     */
    public final int taskId;
    /**
     * The object the chosen job acts on; its real type is fixed by taskId, e.g. a WorkerThread for
     * id 0 or a ThumbnailRequest for id 24.
     */
    public final Object target;

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Executes exactly one case per call and returns; nothing is kept between calls except what a
     * case writes into its target.
     */
    @Override
    public final void run() {
        // Declared outside the switch so the finally block of case 24 can close the stream however
        // that case exits.
        FileInputStream epdStream = null;
        int taskType = this.taskId;
        Object taskRunnableObj = this.target;
        switch (taskType) {
            case 0:
                // Posted by WorkerThread case 0 after the notification groups are cancelled; they
                // are cleared here, on the UI thread that shows them.
                // Resetting the selection to -1 leaves no row selected.
                BadgeAdapter epdBadgeAdapter = ((ClearAllViewHolder) ((ActionClickListener) ((WorkerThread) taskRunnableObj).target).target).adapter;
                epdBadgeAdapter.groups.clear();
                epdBadgeAdapter.selectedPosition = -1;
                epdBadgeAdapter.notifyDataSetChanged();
                return;
            case 1:
                // Cases 1, 5 and 11 follow one pattern: when a TaskHolder is registered for the
                // key, read column 0 of the first row at the source URI and, if it is non-empty,
                // write it to the matching preview URI. With no rows or an empty string nothing is
                // written.
                IconBackTask epdIconBackTask = (IconBackTask) taskRunnableObj;
                if (((TaskHolder) HolderRegistry.get(epdIconBackTask.context).secondary) != null) {
                    Cursor epdIconBackCursor = epdIconBackTask.resolver.query(epdIconBackTask.provider.uris.buildUri("icon_back_name"), null, null, null, null);
                    if (epdIconBackCursor != null) {
                        if (epdIconBackCursor.getCount() > 0 && epdIconBackCursor.moveToFirst()) {
                            String epdIconBackName = epdIconBackCursor.getString(0);
                            if (!TextUtils.isEmpty(epdIconBackName)) {
                                ContentValues epdIconBackValues = new ContentValues();
                                epdIconBackValues.put("name", epdIconBackName);
                                epdIconBackTask.resolver.update(epdIconBackTask.provider.uris.buildUri("icon_back_name_preview"), epdIconBackValues, null, null);
                            }
                        }
                        // Closed on every path once the query returned a cursor, whether or not an
                        // update was made.
                        epdIconBackCursor.close();
                    }
                }
                return;
            case 2:
                ((WallpaperListener) taskRunnableObj).applyWallpaper(WallpaperRegistry.DEFAULT);
                return;
            case 3:
                ((WallpaperTask) taskRunnableObj).listener.applyWallpaper(WallpaperRegistry.DEFAULT);
                return;
            case 4:
                com.android.billingclient.api.y_2 epdYBillingHandler = (com.android.billingclient.api.y_2) taskRunnableObj;
                // Resets two fields on d before the same result object is passed both to d.k
                // (wrapped by z_2.a) and to this handler's a().
                epdYBillingHandler.d.a = 0;
                epdYBillingHandler.d.g = null;
                com.android.billingclient.api.BillingResult epdBillingResult = com.android.billingclient.api.b0_2.m;
                epdYBillingHandler.d.k(com.android.billingclient.api.z_2.a(24, 6, epdBillingResult));
                epdYBillingHandler.a(epdBillingResult);
                return;
            case 5:
                ColorConfigTask epdColorConfigTask = (ColorConfigTask) taskRunnableObj;
                TaskHolder epdColorTaskHolder = (TaskHolder) HolderRegistry.get(epdColorConfigTask.key).secondary;
                if (epdColorTaskHolder != null) {
                    Cursor epdColorCursor = epdColorConfigTask.database.query(epdColorTaskHolder.buildContentUri("color_cfg"), null, null, null, null);
                    if (epdColorCursor != null) {
                        if (epdColorCursor.getCount() > 0 && epdColorCursor.moveToFirst()) {
                            String epdColorValue = epdColorCursor.getString(0);
                            if (!TextUtils.isEmpty(epdColorValue)) {
                                ContentValues epdColorContentValues = new ContentValues();
                                epdColorContentValues.put("string_value", epdColorValue);
                                epdColorConfigTask.database.update(epdColorTaskHolder.buildContentUri("color_cfg_preview"), epdColorContentValues, null, null);
                            }
                        }
                        epdColorCursor.close();
                    }
                }
                return;
            case 6:
                com.bumptech.glide.RequestManager epdGlideWrapper = (com.bumptech.glide.RequestManager) taskRunnableObj;
                // Glide's own step: the manager adds itself to its lifecycle, a field with no public getter.
                try {
                    java.lang.reflect.Field epdLifecycleField = com.bumptech.glide.RequestManager.class.getDeclaredField("lifecycle");
                    epdLifecycleField.setAccessible(true);
                    ((com.bumptech.glide.manager.Lifecycle) epdLifecycleField.get(epdGlideWrapper)).addListener(epdGlideWrapper);
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure is rethrown unchecked, so the posting thread sees it
                    // instead of the listener silently not being added.
                    throw new RuntimeException(e);
                }
                return;
            case 7:
                DraggableGridViewPager epdGridViewPager = (DraggableGridViewPager) taskRunnableObj;
                // Acts only if the long press is still pending, so a press that was released or
                // cancelled before this ran leaves the pager untouched.
                if (epdGridViewPager.longPressPending) {
                    epdGridViewPager.performHapticFeedback(0);
                    // Must be copied before pressedPosition is reset to -1 below, or the drag
                    // would start from no position.
                    epdGridViewPager.dragPosition = epdGridViewPager.pressedPosition;
                    ViewParent epdGridViewParent = epdGridViewPager.getParent();
                    if (epdGridViewParent != null) {
                        // Stops ancestors such as scrolling containers from taking over the touch
                        // stream while the drag is in progress.
                        epdGridViewParent.requestDisallowInterceptTouchEvent(true);
                    }
                    epdGridViewPager.targetPosition = -1;
                    epdGridViewPager.startDrag();
                    epdGridViewPager.pressedPosition = -1;
                    epdGridViewPager.longPressPending = false;
                }
                return;
            case 8:
                View epdFabContentView = (View) taskRunnableObj;
                ((FloatingActionButton) epdFabContentView).updateTranslation();
                View epdFabForegroundView = (View) epdFabContentView.getTag(R.id.md_view_to_translate_tag_id);
                return;
            case 9:
                int epdSwitchFlags = Switch.DEFAULT_FLAGS;
                Switch epdSwitch = (Switch) taskRunnableObj;
                epdSwitch.getClass();
                // Fraction of the animation elapsed, capped at 1. Example: 100 ms into a 200 ms
                // animation gives 0.5.
                float epdSwitchTimeDelta = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - epdSwitch.animationStartTime)) / epdSwitch.animationDuration);
                float epdSwitchInterpolatedValue = epdSwitch.interpolator.getInterpolation(epdSwitchTimeDelta);
                // When unchecked the thumb moves linearly from startPosition toward 0: with
                // startPosition 1 and an interpolated value of 0.5 the thumb sits at 0.5. When
                // checked, ActionBuilder.interpolate gives the position.
                epdSwitch.thumbPosition = epdSwitch.checked ? ActionBuilder.interpolate(1.0f, epdSwitchInterpolatedValue, epdSwitch.startPosition, epdSwitchInterpolatedValue) : epdSwitch.startPosition * (1.0f - epdSwitchInterpolatedValue);
                // At full elapsed time the animation is stopped, so the check below does not post
                // another frame.
                if (epdSwitchTimeDelta == 1.0f) {
                    epdSwitch.stopAnimation();
                }
                if (epdSwitch.animating) {
                    // Frames are reposted about every 16 ms while animating; a view with no
                    // Handler (detached) cannot be reposted, so the animation is stopped instead.
                    if (epdSwitch.getHandler() != null) {
                        Handler epdSwitchHandler = epdSwitch.getHandler();
                        long epdSwitchDelayMs = 16 + SystemClock.uptimeMillis();
                        epdSwitchHandler.postAtTime(epdSwitch.animationRunnable, epdSwitchDelayMs);
                    } else {
                        epdSwitch.stopAnimation();
                    }
                }
                epdSwitch.invalidate();
                return;
            case 10:
                // Runs off the UI thread, since the loop below sleeps until the renderer has a
                // surface.
                MPlayerView epdMPlayerView = (MPlayerView) ((ImageTask) taskRunnableObj).owner;
                // The player is created only once; later runs with an existing player return at
                // once.
                if (epdMPlayerView.mediaPlayer == null) {
                    epdMPlayerView.mediaPlayer = new MediaPlayer();
                    epdMPlayerView.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    epdMPlayerView.mediaPlayer.setScreenOnWhilePlaying(true);
                    epdMPlayerView.mediaPlayer.setOnPreparedListener(epdMPlayerView);
                    epdMPlayerView.mediaPlayer.setLooping(true);
                    Surface epdMPlayerSurface;
                    // wait until the render surface is available
                    while (true) {
                        epdMPlayerSurface = epdMPlayerView.renderer.surface;
                        if (epdMPlayerSurface != null) {
                            break;
                        }
                        try {
                            Thread.sleep(30L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        epdMPlayerView.mediaPlayer.setDataSource(epdMPlayerView.videoPath);
                    } catch (IOException e) {
                        // A failed setDataSource is only printed; setSurface and prepareAsync
                        // still run afterwards.
                        e.printStackTrace();
                    }
                    epdMPlayerView.mediaPlayer.setSurface(epdMPlayerSurface);
                    // Preparation is asynchronous; the view is the prepared listener set above, so
                    // playback starts from its callback.
                    epdMPlayerView.mediaPlayer.prepareAsync();
                    return;
                } else {
                    return;
                }
            case 11:
                IconShapeTask epdIconShapeTask = (IconShapeTask) taskRunnableObj;
                if (((TaskHolder) HolderRegistry.get(epdIconShapeTask.context).secondary) != null) {
                    Cursor epdIconShapeCursor = epdIconShapeTask.resolver.query(epdIconShapeTask.provider.uris.buildUri("icon_shape_name"), null, null, null, null);
                    if (epdIconShapeCursor != null) {
                        if (epdIconShapeCursor.getCount() > 0 && epdIconShapeCursor.moveToFirst()) {
                            String epdIconShapeName = epdIconShapeCursor.getString(0);
                            if (!TextUtils.isEmpty(epdIconShapeName)) {
                                ContentValues epdIconShapeContentValues = new ContentValues();
                                epdIconShapeContentValues.put("name", epdIconShapeName);
                                epdIconShapeTask.resolver.update(epdIconShapeTask.provider.uris.buildUri("icon_shape_name_preview"), epdIconShapeContentValues, null, null);
                            }
                        }
                        epdIconShapeCursor.close();
                    }
                }
                return;
            case 12:
                ImageSelectorActivity epdImageSelectorActivity = (ImageSelectorActivity) taskRunnableObj;
                View epdControlPanelView = epdImageSelectorActivity.controlPanel;
                // Moves the panel down by its own height, then sets it GONE.
                epdControlPanelView.setTranslationY((float) epdControlPanelView.getHeight());
                epdImageSelectorActivity.controlPanel.setVisibility(View.GONE);
                return;
            case 13:
                // Cases 13 and 14 do the same thing: with at least one selected item, refresh the
                // activity's views and show the first item. A null or empty list does nothing.
                ImageSelectTask epdSelectTaskForPreview = (ImageSelectTask) taskRunnableObj;
                ArrayList epdSelectedImageItems = epdSelectTaskForPreview.activity.items;
                if (epdSelectedImageItems == null || epdSelectedImageItems.isEmpty()) {
                    return;
                }
                ImageSelectorActivity.updateViews(epdSelectTaskForPreview.activity);
                epdSelectTaskForPreview.activity.showItem((ImageItem) epdSelectTaskForPreview.activity.items.get(0));
                return;
            case 14:
                ImageSelectTask epdSelectTaskForLastPreview = (ImageSelectTask) taskRunnableObj;
                ArrayList epdLastImageItemList = epdSelectTaskForLastPreview.activity.items;
                if (epdLastImageItemList == null || epdLastImageItemList.isEmpty()) {
                    return;
                }
                ImageSelectorActivity.updateViews(epdSelectTaskForLastPreview.activity);
                epdSelectTaskForLastPreview.activity.showItem((ImageItem) epdSelectTaskForLastPreview.activity.items.get(0));
                return;
            case 15:
                GuideSetDefaultView epdGuideView = ((GuideHolder) taskRunnableObj).view;
                // repeatCount counts the remaining replays; each run starts the animator once and
                // decrements it, so a count of 3 replays three times and then stops.
                if (epdGuideView.repeatCount != 0) {
                    AnimatorSet epdAnimatorSet = epdGuideView.guideAnimator;
                    if (epdAnimatorSet != null) {
                        epdAnimatorSet.start();
                    }
                    epdGuideView.repeatCount--;
                    return;
                }
                return;
            case 16:
                ((ThemeApplyActivity) taskRunnableObj).delayDone = true;
                return;
            case 17:
                int epdThemeCategoryFlags = ThemeEachCategoryActivity.DEFAULT_FLAGS;
                ThemeEachCategoryActivity epdThemeCategoryActivity = (ThemeEachCategoryActivity) taskRunnableObj;
                Dialog epdLoadingDialog = epdThemeCategoryActivity.progressDialog;
                if (epdLoadingDialog != null) {
                    epdLoadingDialog.dismiss();
                }
                ArrayList epdThemeList = epdThemeCategoryActivity.themes;
                // The dialog is dismissed on every path. The toast appears only when the list
                // exists and is empty; a null list shows nothing.
                if (epdThemeList == null || epdThemeList.size() > 0) {
                    return;
                }
                Toast.makeText(epdThemeCategoryActivity, "Time out, please check later", Toast.LENGTH_SHORT).show();
                return;
            case 18:
                ThemeLatestView epdThemeLatestView = (ThemeLatestView) taskRunnableObj;
                try {
                    int epdLatestViewFlags = ThemeLatestView.DEFAULT_INDEX;
                    Dialog epdLatestLoadingDialog = epdThemeLatestView.loadingDialog;
                    // Dismissed only while showing.
                    if (epdLatestLoadingDialog != null && epdLatestLoadingDialog.isShowing()) {
                        epdThemeLatestView.loadingDialog.dismiss();
                    }
                    ArrayList epdLatestThemeList = epdThemeLatestView.getThemeList();
                    if (epdLatestThemeList == null || epdLatestThemeList.size() > 0) {
                        return;
                    }
                    Toast.makeText(epdThemeLatestView.getContext(), "Time out, please check later", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 19:
                // The callback is optional; with none set, finishing the wallpaper action does
                // nothing more.
                ActionCallback epdWallpaperCallback = ((WallpaperSetClickListener) ((ResultCallback) taskRunnableObj).listener).callback;
                if (epdWallpaperCallback != null) {
                    epdWallpaperCallback.onDone();
                    return;
                }
                return;
            case 20:
                ((ImageTask) taskRunnableObj).run();
                return;
            case 21:
                ProfileUpdate epdProfileUpdate = (ProfileUpdate) taskRunnableObj;
                ((MainActivity) epdProfileUpdate.holder.target).controller.adapter.select(epdProfileUpdate.item, true);
                return;
            case 22:
                DrawerPoller epdDrawerPoller = (DrawerPoller) taskRunnableObj;
                // Each tick forwards the pending update to the poller's handler, but only while
                // the poller is running and both update and handler exist.
                DrawerUpdate epdDrawerUpdate = epdDrawerPoller.pendingUpdate;
                if (epdDrawerUpdate != null && epdDrawerPoller.handler != null && epdDrawerPoller.running) {
                    epdDrawerPoller.handler.post(epdDrawerUpdate);
                }
                try {
                    if (epdDrawerPoller.running) {
                        // Reschedules itself one second later for as long as running stays true;
                        // clearing running ends the cycle at the next tick. A failure to post is
                        // swallowed, which also ends the cycle.
                        epdDrawerPoller.postDelayed(this, 1000L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 23:
                PreviewTask epdPreviewTask = (PreviewTask) taskRunnableObj;
                // The preview is applied before applied is set, so the flag is only true once
                // applyPreview has returned.
                MainActivity.applyPreview((PreviewActivity) epdPreviewTask.activity);
                ((PreviewActivity) epdPreviewTask.activity).applied = true;
                return;
            case 24:
                // Builds a thumbnail file from a video: open the source, read rotation and size,
                // settle the output size and pixel limit, then write. Every path, success or
                // failure, shuts down the request's executor, so a request is used once.
                ThumbnailWriter epdThumbnailWriter = new ThumbnailWriter();
                epdThumbnailWriter.callback = new ActionDispatcher(this, 29);
                ThumbnailRequest epdThumbnailRequest = (ThumbnailRequest) taskRunnableObj;
                File epdOutputFile = new File(epdThumbnailRequest.outputPath);
                // An existing output file is removed first so the writer starts from an empty
                // path.
                if (epdOutputFile.exists()) {
                    epdOutputFile.delete();
                }
                File epdSourceFile = new File(epdThumbnailRequest.sourcePath);
                try {
                    // The file path is tried first; if it cannot be opened, the content uri is the
                    // fallback.
                    epdStream = new FileInputStream(epdSourceFile);
                } catch (FileNotFoundException e) {
                    if (epdThumbnailRequest.uri != null) {
                        try {
                            epdStream = (FileInputStream) epdThumbnailRequest.resolver.openInputStream(epdThumbnailRequest.uri);
                        } catch (FileNotFoundException e2) {
                            e2.printStackTrace();
                            JalraRoCallbacks epdErrorCallback = epdThumbnailRequest.callbacks;
                            if (epdErrorCallback != null) {
                                epdErrorCallback.onLoadFailed(e);
                            }
                            epdThumbnailRequest.executor.shutdown();
                            return;
                        }
                    } else {
                        // Without a uri there is nothing else to read, so the request fails here.
                        JalraRoCallbacks epdMissingCallback = epdThumbnailRequest.callbacks;
                        if (epdMissingCallback != null) {
                            epdMissingCallback.onLoadFailed(e);
                        }
                        epdThumbnailRequest.executor.shutdown();
                        return;
                    }
                    e.printStackTrace();
                }
                try {
                    // The writer reads the video through this file descriptor, which is why the
                    // stream must stay open until the finally block below.
                    epdThumbnailWriter.fd = epdStream.getFD();
                    Uri epdVideoUri = epdThumbnailRequest.uri;
                    // Stays 0 if the metadata cannot be read or the value does not parse, so the
                    // video is then treated as not rotated.
                    int epdVideoRotation = 0;
                    MediaMetadataRetriever epdRotationRetriever = new MediaMetadataRetriever();
                    try {
                        if (epdVideoUri != null) {
                            epdRotationRetriever.setDataSource(epdThumbnailRequest.context, epdVideoUri);
                        } else {
                            epdRotationRetriever.setDataSource(epdThumbnailRequest.sourcePath);
                        }
                        String epdRotationString = epdRotationRetriever.extractMetadata(24);
                        try {
                            epdVideoRotation = Integer.valueOf(epdRotationString);
                        } catch (Exception e7) {
                        }
                    } catch (Exception e3) {
                        Log.e("MediaMetadataRetriever", "getVideoRotation error");
                    }
                    try {
                        epdRotationRetriever.release();
                    } catch (Exception e8) {
                    }
                    // A second retriever reads the dimensions from the same source, choosing uri
                    // over path as above.
                    Uri epdVideoUriForSize = epdThumbnailRequest.uri;
                    MediaMetadataRetriever epdSizeRetriever = new MediaMetadataRetriever();
                    if (epdVideoUriForSize != null) {
                        epdSizeRetriever.setDataSource(epdThumbnailRequest.context, epdVideoUriForSize);
                    } else {
                        epdSizeRetriever.setDataSource(epdThumbnailRequest.sourcePath);
                    }
                    int epdVideoWidth = Integer.valueOf(epdSizeRetriever.extractMetadata(18));
                    int epdVideoHeight = Integer.valueOf(epdSizeRetriever.extractMetadata(19));
                    try {
                        epdSizeRetriever.release();
                    } catch (Exception e4) {
                    }
                    Size epdOriginalVideoSize = new Size(epdVideoWidth, epdVideoHeight);
                    if (epdThumbnailRequest.cache == null) {
                        epdThumbnailRequest.cache = new ThumbnailCache();
                    }
                    // A mode of 0 is promoted to 1 before the size is chosen.
                    if (epdThumbnailRequest.mode == 0) {
                        epdThumbnailRequest.mode = 1;
                    }
                    if (epdThumbnailRequest.size == null) {
                        // Mode 3 keeps the stored width and height; other modes swap them when the
                        // rotation maps to index 2 or 4. Example: a 1920x1080 video whose rotation
                        // index is 2 gets a 1080x1920 target.
                        if (epdThumbnailRequest.mode == 3) {
                            epdThumbnailRequest.size = epdOriginalVideoSize;
                        } else {
                            int epdRotationIndex = MediaPickerHelper.rotationToIndex(epdVideoRotation);
                            if (epdRotationIndex == 2 || epdRotationIndex == 4) {
                                epdThumbnailRequest.size = new Size(epdVideoHeight, epdVideoWidth);
                            } else {
                                epdThumbnailRequest.size = epdOriginalVideoSize;
                            }
                        }
                    }
                    Objects.toString(epdThumbnailRequest.tag);
                    Size epdTargetSize = epdThumbnailRequest.size;
                    // Multiplies both sides by 1.0, so the size is unchanged but is a new Size
                    // object: 1080x1920 stays 1080x1920.
                    epdThumbnailRequest.size = new Size((int) (((float) epdTargetSize.width) * 1.0f), (int) (((float) epdTargetSize.height) * 1.0f));
                    try {
                        // A negative maxPixels means unset and is derived from the target size:
                        // 1280x720 gives 1280 * 7.5 * 720 = 6,912,000.
                        if (epdThumbnailRequest.maxPixels < 0) {
                            epdThumbnailRequest.maxPixels = (int) (((double) epdThumbnailRequest.size.width) * 7.5d * ((double) epdThumbnailRequest.size.height));
                        }
                        // The output size, rotation index and original size are all passed, so the
                        // writer can rotate frames from the original dimensions into the target
                        // ones.
                        epdThumbnailWriter.write(epdThumbnailRequest.outputPath, epdThumbnailRequest.size, epdThumbnailRequest.tag, epdThumbnailRequest.maxPixels, epdThumbnailRequest.quality, MediaPickerHelper.rotationToIndex(epdVideoRotation), epdOriginalVideoSize, epdThumbnailRequest.mode, epdThumbnailRequest.variant, epdThumbnailRequest.flags);
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        JalraRoCallbacks epdErrorCallback2 = epdThumbnailRequest.callbacks;
                        if (epdErrorCallback2 != null) {
                            epdErrorCallback2.onLoadFailed(e5);
                        }
                        // The executor is shut down on every failure path and on the success
                        // path.
                        epdThumbnailRequest.executor.shutdown();
                        return;
                    }
                    JalraRoCallbacks epdSuccessCallback = epdThumbnailRequest.callbacks;
                    if (epdSuccessCallback != null) {
                        // The success callback's target must be a VideoClipActivity. Its result is
                        // handed to the UI thread through ExportFinishedTask id 1.
                        VideoClipActivity epdClipActivity = (VideoClipActivity) epdSuccessCallback.target;
                        epdClipActivity.runOnUiThread(new ExportFinishedTask(epdClipActivity, 1));
                    }
                    epdThumbnailRequest.executor.shutdown();
                    return;
                } catch (IOException e6) {
                    e6.printStackTrace();
                    JalraRoCallbacks epdErrorCallback3 = epdThumbnailRequest.callbacks;
                    if (epdErrorCallback3 != null) {
                        epdErrorCallback3.onLoadFailed(e6);
                    }
                    epdThumbnailRequest.executor.shutdown();
                    return;
                } finally {
                    try {
                        epdStream.close();
                    } catch (IOException e9) {
                    }
                }
            case 25:
                // Queries "inapp" purchases first; the "subs" query runs only when
                // a("subscriptions") returns a result whose field a is 0. Each query has its own
                // callback object.
                BillingUpdater epdBillingUpdater = (BillingUpdater) taskRunnableObj;
                if (((com.android.billingclient.api.b_2) epdBillingUpdater.client) != null) {
                    com.android.billingclient.api.q_2 epdQueryParamsBuilder = new com.android.billingclient.api.q_2();
                    epdQueryParamsBuilder.a = "inapp";
                    com.android.billingclient.api.a_2 epdQueryParams = new com.android.billingclient.api.a_2(epdQueryParamsBuilder);
                    ((com.android.billingclient.api.b_2) epdBillingUpdater.client).e(epdQueryParams, new MultiTargetWrapper(epdBillingUpdater, 29));
                    if (((com.android.billingclient.api.b_2) epdBillingUpdater.client).a("subscriptions").a == 0) {
                        com.android.billingclient.api.q_2 epdSubQueryParamsBuilder = new com.android.billingclient.api.q_2();
                        epdSubQueryParamsBuilder.a = "subs";
                        com.android.billingclient.api.a_2 epdSubQueryParams = new com.android.billingclient.api.a_2(epdSubQueryParamsBuilder);
                        ((com.android.billingclient.api.b_2) epdBillingUpdater.client).e(epdSubQueryParams, new JalraRoCallbacks(epdBillingUpdater, 0));
                        return;
                    }
                    return;
                }
                return;
            case 26:
                // Commits every pending editor synchronously on the calling thread, so this blocks
                // until each write is stored.
                for (SharedPreferences.Editor epdEditor : (Collection<SharedPreferences.Editor>) ((HashMap) ((PrefsEditor) taskRunnableObj).editors).values()) {
                    epdEditor.commit();
                }
                return;
            case 27:
                IndicatorStyle epdIndicatorStyle = AVLoadingIndicatorView.DEFAULT_STYLE;
                AVLoadingIndicatorView epdIndicatorView = (AVLoadingIndicatorView) taskRunnableObj;
                epdIndicatorView.getClass();
                epdIndicatorView.getClass();
                // Hides the indicator; nothing else in the view is changed here.
                epdIndicatorView.setVisibility(View.GONE);
                return;
            case 28:
                TeachingView epdTeachingView = ((TeachingHolder) taskRunnableObj).teachingView;
                Launcher epdLauncher = epdTeachingView.launcher;
                // Does nothing unless the launcher's static teaching flag is set. Otherwise it
                // shows the top and bottom cards, hides the steps card, resets the subtitle, and
                // marks the teaching view as no longer shown. Each view may be null and is then
                // skipped.
                if (Launcher.isShowTeachingView) {
                    View epdTopCard = epdTeachingView.topCard;
                    if (epdTopCard != null) {
                        epdTopCard.setVisibility(View.VISIBLE);
                    }
                    View epdBottomCard = epdTeachingView.bottomCard;
                    if (epdBottomCard != null) {
                        epdBottomCard.setVisibility(View.VISIBLE);
                    }
                    View epdSteps03Card = epdTeachingView.stepsCard;
                    if (epdSteps03Card != null) {
                        epdSteps03Card.setVisibility(View.GONE);
                    }
                    if (epdTeachingView.subtitleView != null) {
                        epdTeachingView.subtitleView.setText(R.string.os_teaching_view_sub_title_os14_number);
                    }
                    epdTeachingView.teachingShown = false;
                    return;
                }
                return;
            default:
                ((Workspace) taskRunnableObj).exitOverviewMode(-1, true);
                return;
        }
    }
}
