/*
 * Wraps one of many unrelated deferred actions as a Runnable. The run method switches on taskType
 * and casts b_4 and c to the types that branch expects. Most branches only forward the payload to
 * a callback, view or listener. Several branches do blocking work (a content query, icon-pack
 * parsing, a file copy, a network image load) and then post their result to the main looper, a
 * handler or a UI thread. Instances hold only their three final fields, so a caller builds one
 * with matching argument types and hands it to whatever thread should run it.
 */
package androidx.browser.trusted;

import ads_mobile_sdk.bd3;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.TransactionExecutor;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;

import clock.PaletteProvider;
import wallpaper.SizeResultTask;
import clock.ContextHolder;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.iconlib.edit.studio.MainActivity;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.sdk.controller.v_2;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.widget.ComposeWidgetItemDecoration;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.freestyle.bean.FreeStyleItemBean;
import com.weather.widget.CityInfo;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import app.compat2.RunnableAdapter;

import sort.SortComparator;

import parser.ResponseParser;

import app.dispatch.ResultCallbackAdapter;

import iconback.IconBackLoader;

import aldabex.IconBackStore;

import iconpack.IconPackLoader;

import iconselect.IconListAdapter;
import iconselect.IconListResult;

import app.receivers.AssetLoadState;
import app.receivers.BitmapCallback;
import app.receivers.PrefsEditor;
import app.receivers.ThemeUnzipTask;

import load.LoadCallback;

import styles.ColorSelectDialog;
import styles.FreeStyleItem;
import styles.StyleBase;
import styles.StyleItem;

import ui.ActionDispatcher;

import util.ListUtils;

import wallpaper.RemoteWallpaperItem;
import wallpaper.SizeCallback;
import wallpaper.WallpaperItem;

import weatherview.WeatherWidgetView;

import widget.WidgetUpdater;

import weather.WeatherInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

/** Holds a task and a corresponding input. */
public final class TargetTask implements Runnable {
    /**
     * Selects the branch of run; values 0 to 28 each have a case, and any other value runs the
     * weather branch.
     */
    public final int taskType;
    /**
     * The object the branch acts on, such as a callback, view or loader; its expected type depends
     * on taskType and is cast only in run, so a mismatch throws ClassCastException when the task
     * runs, not when it is built.
     */
    public final Object b_4;
    /**
     * The second argument of the branch, usually the value delivered to b_4; some branches use it
     * as a sink instead, such as the latch, the results list, the Palette array or the size
     * callback.
     */
    public final Object c;

    /**
     * Stores the three values without checking that target and payload fit taskType.
     */
    public TargetTask(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.b_4 = target;
        this.c = payload;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0:
                try {
                    // Reads the private mConnections map of the pool in b_4 by reflection and
                    // removes the entry keyed by the Uri in c; if the field is missing or not
                    // accessible, the exception is swallowed and nothing changes.
                    Field connections = TrustedWebActivityServiceConnectionPool.class.getDeclaredField("mConnections");
                    connections.setAccessible(true);
                    ((Map) connections.get(this.b_4)).remove((Uri) this.c);
                } catch (ReflectiveOperationException ignored) {
                }
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.b_4).onFontRetrieved((Typeface) this.c);
                return;
            case 2:
                // Posted on the main thread, so the queue takes the runnable without dispatching again.
                ((DispatchQueue) this.b_4).dispatchAndEnqueue(EmptyCoroutineContext.INSTANCE, (Runnable) this.c);
                return;
            case 3:
                // The finally makes scheduleNext run even when the task throws, so the executor
                // moves on to its next queued task instead of stalling.
                try {
                    ((Runnable) this.b_4).run();
                } finally {
                    ((TransactionExecutor) this.c).scheduleNext();
                }
                return;
            case 4:
                // A new launcher is built each time from the singleton's processor and task
                // executor, and it stops the work for the token in c with the timeout stop reason.
                WorkManagerImpl workManager = WorkManagerImpl.getInstance();
                new WorkLauncherImpl(workManager.getProcessor(), workManager.getWorkTaskExecutor()).stopWork((StartStopToken) this.c, WorkInfo.STOP_REASON_TIMEOUT);
                return;
            case 5:
                ((WorkManagerImpl) this.c).cancelAllWork();
                return;
            case 6:
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.b_4;
                ArrayList bindItems = (ArrayList) this.c;
                // A null or empty list is dropped without calling bindItems.
                if (bindItems != null && !bindItems.isEmpty()) {
                    actionDispatcher.bindItems(bindItems);
                    return;
                }
                return;
            case 7:
                BitmapCallback bitmapCallback = (BitmapCallback) this.b_4;
                Bitmap bitmap = (Bitmap) this.c;
                // The load state, editor and wallpaper info come from fields of the callback;
                // calling getClass on the editor throws at once if it is null, before the unzip
                // task starts with the bitmap from c.
                AssetLoadState assetLoadState = (AssetLoadState) bitmapCallback.loadState;
                PrefsEditor prefsEditor = (PrefsEditor) bitmapCallback.editor;
                prefsEditor.getClass();
                new ThemeUnzipTask(prefsEditor, (NetworkWallpaperInfo) bitmapCallback.wallpaperInfo, bitmap, bitmapCallback.params, assetLoadState).execute(new Void[0]);
                return;
            case 8:
                // Hands the ad and its info to the static method on LevelPlayNativeAd.
                LevelPlayNativeAd.f((LevelPlayNativeAd) this.b_4, (AdInfo) this.c);
                return;
            case 9:
                IconBackLoader iconBackLoader = (IconBackLoader) this.b_4;
                ArrayList iconBacks = null;
                // Without a provider authority, no query is made and null is posted.
                if (iconBackLoader.store.uriBuilder.authority != null) {
                    try {
                        // Only the first column of the first row is read; a failed query or a null
                        // or empty cursor leaves the store's earlier iconBacks in place, and that
                        // value is what gets posted.
                        Cursor cursor = iconBackLoader.store.context.getContentResolver().query(iconBackLoader.store.uriBuilder.buildUri("icon_back_name"), null, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    iconBackLoader.store.iconBacks = IconBackStore.parseNames(cursor.getString(0));
                                }
                            } finally {
                                // Closing in finally releases the cursor even when parsing the
                                // names throws.
                                cursor.close();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    iconBacks = iconBackLoader.store.iconBacks;
                }
                // The result, which may be null, goes back to the main looper inside a PostedStep
                // of kind 4 along with the result callback from c.
                new Handler(Looper.getMainLooper()).post(new androidx.webkit.internal.PostedStep(iconBackLoader, 4, (ResultCallbackAdapter) this.c, iconBacks));
                return;
            case 10:
                ActionDispatcher styleDispatcher = (ActionDispatcher) this.b_4;
                // Ensures the activity class is initialized.
                int styleInitMarker = FreeStyleSettingActivity.sInitMarker;
                // The dispatcher's target must be the settings activity; the getClass call below
                // fails fast if it is null.
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) styleDispatcher.target;
                freeStyleSettingActivity.getClass();
                FreeStyleItemBean freeStyleItemBean = (FreeStyleItemBean) this.c;
                // The item built from the bean replaces currentStyle, is deselected, and gets the
                // activity's theme and palette before the preview shows it, so the preview draws
                // it fully styled.
                FreeStyleItem freeStyleItem = new FreeStyleItem(freeStyleSettingActivity, freeStyleItemBean);
                freeStyleSettingActivity.currentStyle = freeStyleItem;
                freeStyleItem.setSelected(false);
                ((StyleItem) freeStyleSettingActivity.currentStyle).setTheme(freeStyleSettingActivity.theme);
                StyleBase currentStyle = freeStyleSettingActivity.currentStyle;
                if (currentStyle instanceof StyleBase) {
                    currentStyle.setPalette(freeStyleSettingActivity.palette);
                }
                freeStyleSettingActivity.preview.getClass();
                freeStyleSettingActivity.preview.show((StyleItem) freeStyleSettingActivity.currentStyle);
                return;
            case 11:
                ((RemovalListener) this.b_4).onRemoval((RemovalNotification) this.c);
                return;
            case 12:
                ((Runnable) this.b_4).run();
                ((CountDownLatch) this.c).countDown();
                return;
            case 13:
                v_2.i((v_2) this.b_4, (String) this.c);
                return;
            case 14:
                ((RecyclerView) this.b_4).addItemDecoration(new ComposeWidgetItemDecoration((ArrayList) this.c));
                return;
            case 15:
                // Passes the loaded model to the sheet's static handler.
                FlipWidgetConfigBottomSheet.onModelLoaded((FlipWidgetConfigBottomSheet) this.b_4, (LauncherModel) this.c);
                return;
            case 16:
                bd3.a((Integer) this.b_4, (Runnable) this.c);
                return;
            case 17:
                ((LoadCallback) this.b_4).onError((Exception) this.c);
                return;
            case 18:
                ActionDispatcher loadDispatcher = (ActionDispatcher) this.c;
                IconPackLoader iconPackLoader = (IconPackLoader) this.b_4;
                // Every outcome is posted to the loader's handler, so listeners hear back on that
                // handler's thread.
                Handler handler = iconPackLoader.handler;
                try {
                    // A non-empty data string is applied with the dispatcher; an empty or null one
                    // posts a RunnableAdapter of kind 17 instead.
                    String data = iconPackLoader.readDefaultData();
                    if (!TextUtils.isEmpty(data)) {
                        iconPackLoader.applyData(data, loadDispatcher);
                    } else {
                        handler.post(new RunnableAdapter(loadDispatcher, 17));
                    }
                    return;
                } catch (Exception ex) {
                    // Any exception from reading or applying is logged and then posted with the
                    // exception in a PostedValueStep of kind 18.
                    Log.e("IconPackManager", "Error loading default data", ex);
                    handler.post(new androidx.constraintlayout.motion.widget.PostedValueStep(18, loadDispatcher, ex));
                    return;
                }
            case 19:
                WidgetUpdater widgetUpdater = (WidgetUpdater) ((ResultCallbackAdapter) this.b_4).getTarget();
                // pending is cleared before any check, so it resets even when the bundle is null
                // or no listener is set and nothing else happens.
                widgetUpdater.pending.set(false);
                Bundle bundle = (Bundle) this.c;
                if (bundle == null || widgetUpdater.listener == null) {
                    return;
                }
                // The reply message is read from the "callback" key; a view cached in VIEWS under
                // viewKey is attached, and a refresh runs only if one was requested.
                widgetUpdater.callbackMessage = (Message) bundle.getParcelable("callback");
                View view = (View) WidgetUpdater.VIEWS.get(widgetUpdater.viewKey);
                if (view != null) {
                    widgetUpdater.attach(view);
                }
                if (widgetUpdater.refreshRequested) {
                    widgetUpdater.refresh();
                    return;
                }
                return;
            case 20:
                ((ImageView) this.b_4).setImageBitmap(((ColorSelectDialog) this.c).bitmap);
                return;
            case 21:
                ((FragmentStrictMode.Policy) this.b_4).getListener$fragment_release().onViolation((Violation) this.c);
                return;
            case 22:
                // Ensures the activity class is initialized.
                int selectInitMarker = ChangeIconSelectActivity.sInitMarker;
                ChangeIconSelectActivity changeIconSelectActivity = (ChangeIconSelectActivity) this.b_4;
                ArrayList results = (ArrayList) this.c;
                changeIconSelectActivity.getClass();
                boolean loaded = false;
                try {
                    // Loading and parsing run on this thread; any exception leaves loaded false
                    // and the results list untouched.
                    changeIconSelectActivity.iconPack.load(changeIconSelectActivity, changeIconSelectActivity.iconPackName);
                    changeIconSelectActivity.iconPack.parse();
                    ArrayList drawableList = changeIconSelectActivity.iconPack.drawableNames;
                    changeIconSelectActivity.iconNames = drawableList;
                    // When the pack lists no drawable names but has a component map, the map's
                    // keys, sorted with SortComparator(2), become the names to show.
                    if (ListUtils.isEmpty(drawableList) && changeIconSelectActivity.iconPack.componentMap != null) {
                        changeIconSelectActivity.iconNames = new ArrayList(changeIconSelectActivity.iconPack.componentMap.keySet());
                        Collections.sort(changeIconSelectActivity.iconNames, new SortComparator(2));
                    }
                    loaded = true;
                } catch (Exception ignored) {
                }
                if (loaded) {
                    IconListAdapter iconListAdapter = changeIconSelectActivity.adapter;
                    iconListAdapter.getClass();
                    ArrayList rows = new ArrayList();
                    ArrayList row = new ArrayList();
                    ChangeIconSelectActivity selectActivity = iconListAdapter.activity;
                    ArrayList drawableNames = selectActivity.iconPack.drawableNames;
                    HashMap componentMap = selectActivity.iconPack.componentMap;
                    ComponentName componentName = selectActivity.componentName;
                    // If the current component has an entry in the component map, a row holding
                    // only "image" goes first.
                    if (componentName != null && componentMap != null && componentMap.get(componentName.toString()) != null) {
                        row.add("image");
                        rows.add(new ArrayList(row));
                        row.clear();
                    }
                    HashSet usedNames = new HashSet();
                    // Names starting with "<>" get a row of their own; other icons are grouped five to a row.
                    for (int i = 0; i < selectActivity.iconNames.size(); i++) {
                        String name = (String) selectActivity.iconNames.get(i);
                        if (name != null ? name.startsWith("<>") : false) {
                            if (row.size() > 0) {
                                rows.add(new ArrayList(row));
                                row.clear();
                            }
                            row.add(name);
                            rows.add(new ArrayList(row));
                            row.clear();
                        } else if (row.size() < 5) {
                            // With no drawable names, each entry is mapped through the component
                            // map; null mappings, names already used and names with no drawable
                            // resource (identifier 0) are skipped, so each drawable appears at
                            // most once.
                            if (!ListUtils.isNotEmpty(drawableNames)) {
                                name = componentMap != null ? (String) componentMap.get(name) : null;
                            }
                            if (name != null && !usedNames.contains(name)) {
                                int identifier = selectActivity.iconPackResources.getIdentifier(name, "drawable", selectActivity.iconPackName);
                                if (identifier > 0) {
                                    usedNames.add(name);
                                    // Rows hold resource identifiers as decimal strings. Example:
                                    // names a to f, then "<>Head", then g, all resolving, give
                                    // rows [a..e], [f], ["<>Head"], [g], with identifiers in place
                                    // of a to g.
                                    row.add("" + identifier);
                                    if (row.size() == 5) {
                                        rows.add(new ArrayList(row));
                                        row.clear();
                                    }
                                }
                            }
                        }
                    }
                    // Flushes the last partial row.
                    if (row.size() > 0) {
                        rows.add(new ArrayList(row));
                        row.clear();
                    }
                    // Rows are appended to c only when loading worked.
                    results.addAll(rows);
                }
                // The activity gets the list and the loaded flag on its UI thread whether loading
                // worked or failed.
                changeIconSelectActivity.runOnUiThread(new IconListResult(changeIconSelectActivity, results, loaded));
                return;
            case 23:
                Context context = (Context) this.b_4;
                InputStream inputStream = (InputStream) this.c;
                ContextWrapper contextWrapper = new ContextWrapper(context);
                FileOutputStream fileOutputStream = null;
                boolean resetStream = true;
                try {
                    // getDir with mode 0 (private) gives the app's "image" directory; the copy
                    // target is the fixed file wallpaper_cache inside it.
                    File dir = contextWrapper.getDir("image", 0);
                    File file = new File(dir, "wallpaper_cache");
                    boolean fileReady = true;
                    try {
                        // If the directory is missing and cannot be made, the branch logs and
                        // returns before any copy.
                        if (!dir.exists() && !dir.mkdirs()) {
                            Log.e("m8.y", "创建缓存目录失败：" + dir.getAbsolutePath());
                            return;
                        }
                        // Any old cache file is deleted and recreated, so the copy starts from an
                        // empty file; a delete failure is passed to ResultKt.createFailure and
                        // otherwise ignored.
                        if (file.exists()) {
                            try {
                                file.delete();
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                        }
                        file.createNewFile();
                    } catch (IOException ioException) {
                        Log.e("m8.y", "保存壁纸缓存失败", ioException);
                        fileReady = false;
                    }
                    if (fileReady) {
                        try {
                            // If opening the output fails, fileOutputStream stays null and the
                            // copy is skipped.
                            fileOutputStream = new FileOutputStream(file);
                        } catch (Exception ignored) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            // Copies in 4096-byte chunks until read returns -1. An error mid-copy
                            // stops the copy, is logged, and the partial file is deleted.
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            fileOutputStream.flush();
                            file.getAbsolutePath();
                        } catch (Exception copyException) {
                            Log.e("m8.y", "保存壁纸缓存失败", copyException);
                            file.delete();
                        }
                    }
                } catch (Throwable th) {
                    // An unexpected error skips rewinding the input stream.
                    resetStream = false;
                }
                if (resetStream) {
                    try {
                        // reset rewinds the stream to the caller's mark so it can be read again;
                        // if the stream has no mark or does not support one, the exception is
                        // ignored.
                        inputStream.reset();
                    } catch (Throwable ignored) {
                    }
                }
                // The output is closed last, after the rewind, and close errors are ignored.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 24:
                // Ensures the activity class is initialized.
                int mainInitMarker = MainActivity.sInitMarker;
                // Duration 0 is Toast.LENGTH_SHORT; the name in c is appended to the message.
                Toast.makeText((Context) this.b_4, "已创建 " + ((String) this.c), 0).show();
                return;
            case 25:
                MainActivity mainActivity = (MainActivity) this.b_4;
                String message = "创建失败：" + ((Exception) this.c).getMessage();
                // Duration 1 is Toast.LENGTH_LONG; the exception's message, which may be null, is
                // appended.
                Toast.makeText(mainActivity, message, 1).show();
                return;
            case 26:
                MainActivity targetActivity = (MainActivity) this.b_4;
                // Shows the bitmap in the activity's preview view.
                targetActivity.getBinding().preview.setImageBitmap((Bitmap) this.c);
                return;
            case 27:
                ContextHolder viewHolder = (ContextHolder) this.b_4;
                viewHolder.getClass();
                // Generates a palette from the current wallpaper, using the holder's context.
                Palette palette = PaletteProvider.getInstance().generate(LiuDigtalClock.getWallpaper(viewHolder.context));
                ((Palette[]) this.c)[0] = palette;
                return;
            case 28:
                WallpaperItem wallpaperItem = (WallpaperItem) this.b_4;
                wallpaperItem.getClass();
                // Only remote items load a bitmap here, and only when none is cached yet.
                if (wallpaperItem instanceof RemoteWallpaperItem) {
                    RemoteWallpaperItem remoteItem = (RemoteWallpaperItem) wallpaperItem;
                    Bitmap cached = remoteItem.bitmap;
                    if (cached == null) {
                        try {
                            // Glide loads the url with a 30000 ms HTTP timeout and an opaque white
                            // placeholder, since a ColorDrawable of -1 is 0xFFFFFFFF.
                            RequestBuilder<Bitmap> request = Glide.with(remoteItem.context).applyDefaultRequestOptions(new RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, 30000)).asBitmap().load(remoteItem.url).apply(remoteItem.placeholderOptions.placeholder(new ColorDrawable(-1)));
                            request.getClass();
                            FutureTarget<Bitmap> future = request.submit();
                            // get blocks this thread until the load ends; on failure the trace is
                            // printed and bitmap stays null, so a later run tries again.
                            remoteItem.bitmap = future.get();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Every item, whether loaded or not, reports its size to the callback in c through
                // a SizeResultTask of kind 6 on the main looper.
                Point point = wallpaperItem.getSize();
                new Handler(Looper.getMainLooper()).post(new SizeResultTask(6, (SizeCallback) this.c, point));
                return;
            default:
                // Reached for every taskType outside 0 to 28.
                View weatherView = (WeatherWidgetView) this.b_4;
                // Reads the cached weather string from the prefs of the view's context; if nothing
                // is cached, nothing is posted.
                String weatherData = WidgetWeatherActivity.getCachedWeather(WidgetWeatherActivity.getPrefs(weatherView.getContext()));
                if (TextUtils.isEmpty(weatherData)) {
                    return;
                }
                CityInfo weatherRequest = (CityInfo) this.c;
                // Parses the string for the city in c; a null result also ends the task without
                // posting.
                WeatherInfo weatherInfo = ResponseParser.parse(weatherData, weatherRequest);
                if (weatherInfo == null) {
                    return;
                }
                // The parsed info and the city go back to the view's thread through its own post,
                // in a PostedStep of kind 25.
                weatherView.post(new androidx.webkit.internal.PostedStep(weatherView, 25, weatherInfo, weatherRequest));
                return;
        }
    }

    /**
     * Always builds a task of type 10, the free-style branch, with the dispatcher and the item
     * bean.
     */
    public TargetTask(ActionDispatcher target, int marker, FreeStyleItemBean payload) {
        this.taskType = 10;
        this.b_4 = target;
        this.c = payload;
    }
}
