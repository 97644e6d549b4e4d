/*
 * Builds app lists on a background thread for one of two consumers, chosen by mode, and hands the
 * result to the UI thread. The caller must set activityRef before execute(). doInBackground casts
 * its referent to RecentAppsWidget in mode 0 and to SelectAppsActivity otherwise. Mode 0 clears
 * and refills the widget's recentList and favoriteList and returns how many entries it counted,
 * and onPostExecute posts that count back to the widget a second later. Other modes fill the
 * activity's drawerApps, seed AppInfo2.cache and the static SelectAppsActivity.cachedApps, then
 * call onAppsLoaded.
 */
package app.launcher.drawer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShortcutInfo;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.compat.LauncherAppsCompat;
import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.data.DrawerSortByFavoriteManager;
import com.welrovan.os14.launcher.util.UIUtil;
import com.welrovan.select.activities.SelectAppsActivity;

import app.tasks.MultiTaskRunnable;
import sort.SortComparator;
import model.AppInfo2;
import app.task.DeviceFlags;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads app lists in the background: mode 0 fills the recent apps widget,
 * any other mode fills the app picker of {@link SelectAppsActivity}.
 */
public final class AppLoadTask extends AsyncTask<Void, Void, Object> {
    /**
     * Picks the branch in both doInBackground and onPostExecute: 0 means the recent apps widget,
     * and any other value means the app picker.
     */
    public final int mode;
    /**
     * Held weakly so a running task does not keep the widget or activity alive; each phase reads
     * it again and does nothing once it has been cleared.
     */
    public WeakReference<?> activityRef;

    public AppLoadTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Void... voids) {
        switch(mode) {
            case 0: {
                // A null referent means the widget is gone; returning null here also means
                // onPostExecute finds nothing to post to.
                Object ref = this.activityRef.get();
                if(ref != null) {
                    RecentAppsWidget widget = (RecentAppsWidget) ref;
                    Context context = widget.context;
                    ArrayList<RecentAppItem> apps = widget.recentList;
                    // Counts the entries built, including built-in shortcuts; it becomes the task
                    // result and reaches onPostExecute boxed as an Integer.
                    int count = 0;
                    try {
                        // Both lists are cleared first so that a reload replaces the entries
                        // instead of appending; these are the widget's own lists, written here off
                        // the UI thread.
                        apps.clear();
                        widget.favoriteList.clear();
                        // Each entry is a flattened component string; any that fails to unflatten
                        // gives null and is skipped below.
                        ArrayList<String> list = DrawerSortByFavoriteManager.getInstance(context).getRecentsFavoriteList(-1);
                        IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
                        if(list.size() > 0) {
                            LauncherAppsCompat launcherAppsCompat = LauncherAppsCompat.getInstance(context);
                            for(int i = 0; i < list.size(); ++i) {
                                // A fresh intent is needed for each entry because it is stored on
                                // that entry's ShortcutInfo and later launched with
                                // FLAG_ACTIVITY_NEW_TASK.
                                Intent queryIntent = new Intent("android.intent.action.MAIN", null);
                                queryIntent.addCategory("android.intent.category.LAUNCHER");
                                ComponentName componentName = ComponentName.unflattenFromString(list.get(i));
                                if(componentName != null) {
                                    ShortcutInfo shortcutInfo = new ShortcutInfo();
                                    queryIntent.setComponent(componentName);
                                    // resolveActivity for the current user supplies the activity
                                    // info from which the icon cache fills in the title and icon
                                    // of shortcutInfo.
                                    iconCache.getTitleAndIcon(shortcutInfo, componentName, launcherAppsCompat.resolveActivity(queryIntent, UserHandleCompat.myUserHandle()), UserHandleCompat.myUserHandle(), false);
                                    queryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    shortcutInfo.intent = queryIntent;
                                    RecentAppItem app = new RecentAppItem(shortcutInfo, shortcutInfo.title, componentName.toString(), shortcutInfo.getIcon(iconCache));
                                    // The first eight apps fill recentList, the next eight fill
                                    // favoriteList, and the rest are dropped. For example, with 20
                                    // parseable entries, entries 1-8 and 9-16 are kept and the
                                    // loop breaks after the 16th.
                                    if(apps.size() < 8) {
                                        apps.add(app);
                                        ++count;
                                    }
                                    else if(widget.favoriteList.size() < 8) {
                                        widget.favoriteList.add(app);
                                        ++count;
                                    }
                                    if(apps.size() >= 8 && widget.favoriteList.size() >= 8) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Built-in shortcuts are only added while the second row still has room
                        if(widget.favoriteList.size() < 8) {
                            ShortcutInfo settingsShortcut = new ShortcutInfo();
                            settingsShortcut.title = context.getResources().getString(R.string.settings_folder_label);
                            settingsShortcut.intent = UIUtil.getIntent("com.welrovan.os14.launcher", "launcher_setting");
                            // The default icon comes from a bundled drawable; it is swapped below
                            // when the active theme package is the wallpaper adapter.
                            settingsShortcut.mIcon = Utilities.createIconBitmap(context.getResources().getDrawable(R.drawable.ic_launcher_home_native), context);
                            // When the theme package matches, iconHandle receives a cache entry
                            // preloaded with the default bitmap under a pseudo component name; if
                            // it replaces entry.icon, that bitmap is used instead.
                            if(TextUtils.equals("com.welrovan.os14.launcher.wallpaper_adapter", iconCache.mThemePkgName)) {
                                IconCache.CacheEntry entry = new IconCache.CacheEntry();
                                entry.icon = settingsShortcut.mIcon;
                                iconCache.iconHandle(new ComponentName("com.welrovan.os14.launcher", "wp_launcher_setting"), entry);
                                Bitmap bitmap = entry.icon;
                                if(bitmap != settingsShortcut.mIcon) {
                                    settingsShortcut.mIcon = bitmap;
                                }
                            }
                            // The launcher package string serves as this item's key, where app
                            // entries use their component string.
                            RecentAppItem settingsItem = new RecentAppItem(settingsShortcut, settingsShortcut.title, "com.welrovan.os14.launcher", settingsShortcut.getIcon(iconCache));
                            // Same placement rule as the app loop: recentList while it holds fewer
                            // than eight, otherwise favoriteList while it holds fewer than eight.
                            if(apps.size() < 8) {
                                apps.add(settingsItem);
                            }
                            else if(widget.favoriteList.size() < 8) {
                                widget.favoriteList.add(settingsItem);
                            }
                            ++count;
                            // The theme shortcut repeats the settings steps with its own label,
                            // drawable, intent and pseudo component for the icon lookup.
                            ShortcutInfo themeShortcut = new ShortcutInfo();
                            themeShortcut.title = context.getResources().getString(R.string.change_theme);
                            themeShortcut.intent = UIUtil.getIntent("com.welrovan.os14.launcher", "theme");
                            themeShortcut.mIcon = Utilities.createIconBitmap(context.getResources().getDrawable(R.drawable.launcher_themes), context);
                            if(TextUtils.equals("com.welrovan.os14.launcher.wallpaper_adapter", iconCache.mThemePkgName)) {
                                IconCache.CacheEntry themeEntry = new IconCache.CacheEntry();
                                themeEntry.icon = themeShortcut.mIcon;
                                iconCache.iconHandle(new ComponentName("com.welrovan.os14.launcher", "wp_desktop_theme"), themeEntry);
                                Bitmap themeBitmap = themeEntry.icon;
                                if(themeBitmap != themeShortcut.mIcon) {
                                    themeShortcut.mIcon = themeBitmap;
                                }
                            }
                            RecentAppItem themeItem = new RecentAppItem(themeShortcut, themeShortcut.title, "com.welrovan.os14.launcher", themeShortcut.getIcon(iconCache));
                            if(apps.size() < 8) {
                                apps.add(themeItem);
                            }
                            else if(widget.favoriteList.size() < 8) {
                                widget.favoriteList.add(themeItem);
                            }
                            ++count;
                            PackageManager pm = widget.getContext().getPackageManager();
                            // A null intent from any of these helpers skips that category;
                            // otherwise addIntentShortcut places it.
                            Intent galleryIntent = UIUtil.getGalleryIntent(pm);
                            Objects.toString(galleryIntent);
                            if(galleryIntent != null) {
                                // addIntentShortcut resolves the intent, applies the same
                                // eight-per-list placement and returns the count plus one only
                                // when resolution succeeds.
                                count = RecentAppsWidget.addIntentShortcut(widget, iconCache, galleryIntent, count);
                            }
                            Intent calendarIntent = UIUtil.getCalenderIntent(pm);
                            Objects.toString(calendarIntent);
                            if(calendarIntent != null) {
                                count = RecentAppsWidget.addIntentShortcut(widget, iconCache, calendarIntent, count);
                            }
                            Intent cameraIntent = UIUtil.getCameraIntent(pm);
                            Objects.toString(cameraIntent);
                            if(cameraIntent != null) {
                                count = RecentAppsWidget.addIntentShortcut(widget, iconCache, cameraIntent, count);
                            }
                            Intent emailIntent = UIUtil.getEmailIntent(pm);
                            Objects.toString(emailIntent);
                            if(emailIntent != null) {
                                count = RecentAppsWidget.addIntentShortcut(widget, iconCache, emailIntent, count);
                            }
                            // The music intent is built here instead of by a helper and goes in
                            // without a null check; addIntentShortcut leaves count unchanged if it
                            // resolves to nothing.
                            Intent musicIntent = new Intent("android.intent.action.MAIN");
                            musicIntent.addCategory("android.intent.category.APP_MUSIC");
                            musicIntent.toString();
                            count = RecentAppsWidget.addIntentShortcut(widget, iconCache, musicIntent, count);
                            // The result of UIUtil.getGPIntent() is passed straight through in the
                            // same way.
                            count = RecentAppsWidget.addIntentShortcut(widget, iconCache, UIUtil.getGPIntent(), count);
                        }
                    }
                    catch(Exception ignored) {
                    }
                    // The empty catch above swallows any exception, so this returns the count
                    // reached so far, and the lists keep whatever was added before the failure.
                    return count;
                }
                return null;
            }
            default: {
                // The referent is expected to be a SelectAppsActivity; it may be null, which is
                // checked only when a load is needed.
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity)this.activityRef.get();
                // A non-empty static cache skips all querying, and onPostExecute still calls
                // onAppsLoaded on a live activity.
                if(SelectAppsActivity.cachedApps == null || SelectAppsActivity.cachedApps.size() <= 0) {
                    if(selectAppsActivity != null) {
                        selectAppsActivity.drawerApps.clear();
                        // LauncherApps results carry the user handle; the PackageManager fallback
                        // passes a null user and the activity's package name.
                        if(DeviceFlags.useLauncherAppsApi) {
                            LauncherApps launcherApps = (LauncherApps)selectAppsActivity.getSystemService("launcherapps");
                            // A null package name asks for the launchable activities of every
                            // package for this process's user.
                            List<LauncherActivityInfo> activityList = launcherApps.getActivityList(null, Process.myUserHandle());
                            // densityDpi selects icon resources matching the screen before
                            // DeviceFlags.iconToBitmap converts them.
                            DisplayMetrics metrics = selectAppsActivity.getResources().getDisplayMetrics();
                            for(int i = 0; i < activityList.size(); ++i) {
                                LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo)activityList.get(i);
                                AppInfo2 appInfo = new AppInfo2(launcherActivityInfo.getLabel().toString(), DeviceFlags.iconToBitmap(launcherActivityInfo.getIcon(metrics.densityDpi), selectAppsActivity), launcherActivityInfo.getComponentName().getPackageName(), launcherActivityInfo.getUser(), new Intent().setComponent(launcherActivityInfo.getComponentName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), launcherActivityInfo.getComponentName());
                                // Components already chosen in the picker come back marked as
                                // selected.
                                if(selectAppsActivity.selectedComponents.contains(launcherActivityInfo.getComponentName())) {
                                    appInfo.selected = true;
                                }
                                ArrayList<AppInfo2> alldrawerapps = selectAppsActivity.drawerApps;
                                if(alldrawerapps == null) {
                                    return null;
                                }
                                alldrawerapps.add(appInfo);
                            }
                        }
                        else {
                            PackageManager packageManager = selectAppsActivity.getPackageManager();
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            // Flags 0 queries every MAIN/LAUNCHER activity with no extra filter;
                            // results without activityInfo are skipped.
                            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
                            for(int i = 0; i < resolves.size(); ++i) {
                                ResolveInfo resolveInfo = (ResolveInfo)resolves.get(i);
                                if(resolveInfo.activityInfo != null) {
                                    ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                                    String label = resolveInfo.loadLabel(packageManager).toString();
                                    Drawable icon = resolveInfo.loadIcon(packageManager);
                                    AppInfo2 appInfo = new AppInfo2(label, DeviceFlags.iconToBitmap(icon, selectAppsActivity), resolveInfo.activityInfo.packageName, null, new Intent().setComponent(componentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), componentName);
                                    if(selectAppsActivity.selectedComponents.contains(componentName)) {
                                        appInfo.selected = true;
                                    }
                                    selectAppsActivity.drawerApps.add(appInfo);
                                }
                            }
                        }
                        // Sorting happens once, after either query path, so both paths yield the
                        // order defined by SortComparator(12).
                        Collections.sort(selectAppsActivity.drawerApps, new SortComparator(12));
                        ArrayList<AppInfo2> cache = AppInfo2.cache;
                        // Both cache writes happen while holding the lock on AppInfo2.cache.
                        synchronized(cache) {
                            // Only an empty cache is seeded, and it gets a separate list, so later
                            // clears of drawerApps do not empty it.
                            if(cache.size() == 0) {
                                cache.addAll(new ArrayList<AppInfo2>(selectAppsActivity.drawerApps));
                            }
                            // cachedApps is filled only when it exists and is empty; a null
                            // cachedApps is not created here.
                            if(SelectAppsActivity.cachedApps != null && SelectAppsActivity.cachedApps.size() == 0) {
                                SelectAppsActivity.cachedApps.addAll(selectAppsActivity.drawerApps);
                            }
                        }
                    }
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // Runs on the UI thread with the doInBackground result, branching on mode again.
        switch (this.mode) {
            case 0: {
                Integer v = (Integer) object;
                super.onPostExecute(v);
                // A weak reference that has been cleared stays cleared, so when doInBackground
                // returned null this is null too, and a null count is never posted.
                View widget = (RecentAppsWidget) this.activityRef.get();
                if (widget != null) {
                    // The count reaches the widget through MultiTaskRunnable, posted one second
                    // later on the widget's message queue.
                    widget.postDelayed(new MultiTaskRunnable(v, 18, widget, false), 1000L);
                }
                return;
            }
            default: {
                super.onPostExecute(((Void) object));
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.activityRef.get();
                // Results go only to a live activity that is not finishing.
                if (selectAppsActivity != null && !selectAppsActivity.isFinishing()) {
                    selectAppsActivity.onAppsLoaded();
                }
            }
        }
    }
}
