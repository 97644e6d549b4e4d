/*
 * Dispatches broadcasts for many unrelated owners from one receiver type. Each instance pairs an
 * owner object with an integer kind fixed at construction, and onReceive switches on that kind to
 * cast the owner and run its handling. The handling covers connectivity fan-out, widget refreshes,
 * finishing an activity, theme install, uninstall and apply bookkeeping, wallpaper reloads,
 * switch-widget icons, battery and weather updates. Any kind above 13 posts a queued task. The
 * only shared state is the owner's own fields, which the handlers read and change on the thread
 * that delivers the broadcast.
 */
package app.receivers;

import app.taskholder.ActionBuilder;
import app.taskholder.NetworkListHolder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.PostedValueStep;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;

import widget.ConnectivityObserver;
import widget.WidgetUpdater;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.ironsource.xx;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.slidingmenu.BaseActivity;
import com.welrovan.os14.switchwidget.SwitchViewImageView;
import com.welrovan.theme.NetworkUtils;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.WallpaperCategoryView;
import com.welrovan.theme.store.WallpaperLatestView;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.weather.widget.BatteryClockWeather4x2;
import com.weather.widget.LiuDigtalClock;

import text.Strings;

import app.aldabex.AldaBexTask;
import beans.ThemeDataBeans;
import app.theme.ui.ThemeListAdapter;
import rahmen.WidgetStateHolder;
import switcher.ImageSwitcher;
import iconpack.IconPackStore;
import wallpaper.LiveWallpaperController;
import timing.DelayedPoster;
import storage.AppPaths;
import app.common.MediaUtils;
import app.task.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Broadcast receiver shared by several owners; {@code kind} selects how the
 * broadcast is handled and what type {@code target} has.
 */
public final class MultiReceiver extends BroadcastReceiver {
    /**
     * Chooses the switch branch in onReceive; it must agree with the runtime type of target, or
     * the cast in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Owner whose fields the chosen branch reads and changes; it is cast to a different type in
     * each branch.
     */
    public final Object target;

    /**
     * The order is owner first, then kind.
     */
    public MultiReceiver(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Kind 0 ignores the intent's content and recomputes connectivity from the
                // holder's ConnectivityManager on every broadcast.
                NetworkListHolder holder = (NetworkListHolder) target;
                NetworkInfo activeNet = ((ConnectivityManager) holder.connectivityManager).getActiveNetworkInfo();
                // Encoded as 1 or 0 so it can be compared with and stored into each observer
                // activity's connected field.
                int connected = (activeNet != null && activeNet.isConnected()) ? 1 : 0;

                // The list size is read on every pass, and every observer's activity is brought to
                // the same value.
                for (int i = 0; i < ((ArrayList) holder.listeners).size(); i++) {
                    CustomizationPickerActivity pickerActivity =
                            ((ConnectivityObserver) ((ArrayList) holder.listeners).get(i)).activity;
                    if (connected != pickerActivity.connected) {
                        pickerActivity.connected = connected;
                    }
                }
                break;
            }
            case 1:
                if ("workspace_update_immediately".equals(intent.getAction())) {
                    // The view is looked up in the static WidgetUpdater map by this updater's key,
                    // so nothing happens when no view is registered under that key.
                    View v = (View) WidgetUpdater.views.get(((WidgetUpdater) target).key);
                    if (v != null) {
                        WidgetUpdater updater = (WidgetUpdater) target;
                        updater.updateView(v);
                        updater.refresh(false);
                    }
                }
                break;
            case 2:
                // A null intent or any other action ends the branch without finishing the
                // activity.
                if (intent == null || !TextUtils.equals(intent.getAction(), "com.welrovan.os14.launcher.broadcast.action_exit_launcher")) {
                    break;
                }
                ((BaseActivity) target).finish();
                break;
            case 3: {
                String action = intent.getAction();
                MineThemeView view = (MineThemeView) target;
                if (TextUtils.equals(action, "uninstall_theme")) {
                    // The position defaults to 0 when the extra is missing, and it is
                    // range-checked before any file deletion below.
                    int pos = intent.getIntExtra("uninstall_position", 0);
                    String packageName = intent.getStringExtra("uninstall_pkg");
                    String title = intent.getStringExtra("uninstall_name");
                    Context viewContext = view.context;

                    // The applied theme is being uninstalled: fall back to the second entry
                    if (TextUtils.equals(view.appliedThemePkg, packageName) && view.themes.size() - 1 >= 1) {
                        ThemeDataBeans fallback = (ThemeDataBeans) view.themes.get(1);
                        if (!fallback.applied) {
                            MobclickThemeReceiver.logEvent(view.getContext(), "theme_mine_click_apply_theme");
                            view.progressDialog = new ProgressDialog(viewContext);
                            view.progressDialog.setMessage(viewContext.getString(R.string.theme_applying));
                            view.progressDialog.show();
                            if (fallback.isLocal) {
                                // Index 1 is used as the previously applied entry when the applied
                                // package has no recorded index.
                                int current = 1;
                                if (view.themeIndexes.get(view.appliedThemePkg) != null) {
                                    current = ((Integer) view.themeIndexes.get(view.appliedThemePkg)).intValue();
                                }
                                ((ThemeDataBeans) view.themes.get(current)).applied = false;
                                view.appliedThemePkg = fallback.getMThemePackageName();
                                fallback.applied = true;
                                String fileName = fallback.getMThemeName();
                                String pkg = fallback.getMThemePackageName();
                                String name = fallback.getMThemeName();

                                // The apply broadcast is limited to this app's own package by
                                // setPackage, so only receivers inside the app get it.
                                Intent applyIntent = new Intent(ActionBuilder.buildAction(viewContext, new StringBuilder(), ".ACTION_APPLY_THEME"));
                                applyIntent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
                                applyIntent.putExtra("EXTRA_THEME_PKG", pkg);
                                applyIntent.putExtra("EXTRA_THEME_NAME", name);
                                applyIntent.setPackage(viewContext.getPackageName());
                                viewContext.sendBroadcast(applyIntent);
                                // The wallpaper path is built from the theme name with its spaces
                                // removed, and the file is only used when it already exists.
                                String s = fallback.getMThemeName().replace(" ", "").trim();
                                String spp = xx.t(new StringBuilder(), AppPaths.themePath, s, "/wallpaper.jpg");
                                if (AppPaths.fileExists(spp)) {
                                    TaskExecutor.execute(new PostedValueStep(21, view, spp));
                                } else {
                                    view.handleMissingWallpaper();
                                }
                            } else {
                                // A theme that is not local is applied later: index 1 is stored
                                // and a task is posted on the view 100 ms later.
                                view.applyIndex = 1;
                                view.postDelayed(new AldaBexTask(view, 19), 100L);
                            }
                        }
                    }
                    boolean storeFlag = IconPackStore.isSupported;
                    boolean installed = true;
                    try {
                        // getPackageInfo throws when the package is not installed, so reaching the
                        // catch block means the theme exists only as downloaded files.
                        viewContext.getPackageManager().getPackageInfo(packageName, 1);
                    } catch (Exception e) {
                        installed = false;
                        // Not an installed package: remove the downloaded theme files instead
                        if (pos >= 0 && pos < view.themes.size()) {
                            String themePackage = ((ThemeDataBeans) view.themes.get(pos)).getMThemePackageName();
                            // Files are removed only when the package is neither of the two
                            // built-in theme packages and its name is longer than 19 characters.
                            if (!TextUtils.equals("com.oro.launcher.Native", themePackage) && !TextUtils.equals("com.oro.launcher.color_theme", themePackage) && themePackage.length() > 19) {
                                File file = new File(Strings.concat(new StringBuilder(), ((ThemeDataBeans) view.themes.get(pos)).getMImgFilePath(), title));
                                File file2 = new File(((ThemeDataBeans) view.themes.get(pos)).getMImgFilePath() + title.replace(" ", "%20") + ".zip");
                                String themeDir = ((ThemeDataBeans) view.themes.get(pos)).getMImgFilePath();
                                // Both the folder and the zip must resolve inside the theme's
                                // image directory, so a title containing path segments such as
                                // ".." cannot make the deletes reach outside it.
                                if (file.exists() && isInsideDirectory(themeDir, file) && isInsideDirectory(themeDir, file2)) {
                                    AppPaths.deleteDirectory(file.getPath());
                                    AppPaths.deleteFile(file2.getPath());
                                    Intent intent2 = new Intent();
                                    // Other receivers, including kind 4 and kind 6 of this class,
                                    // reload their theme lists when they get this action.
                                    intent2.setAction("com.welrovan.themeaction_uninstalled_theme");
                                    intent2.setPackage(viewContext.getPackageName());
                                    viewContext.sendBroadcast(intent2);
                                }
                            }
                        }
                        // Runs for every uninstalled package, even when the position was out of
                        // range or no files were deleted.
                        view.refreshThemes();
                    }
                    if (installed) {
                        // Packages that are really installed are handed to IconPackStore to
                        // uninstall, not deleted as files.
                        IconPackStore.uninstallPackage(viewContext, packageName);
                    }
                    MobclickThemeReceiver.logAction(viewContext, "uninstall");
                }
                // The apply action is this app's package name plus a suffix, matching the action
                // built for the apply broadcast above.
                if (TextUtils.equals(action, view.context.getPackageName() + ".ACTION_APPLY_THEME")) {
                    ThemeDataBeans themeData = (ThemeDataBeans) intent.getSerializableExtra("theme_data");
                    int position = intent.getIntExtra("position", 0);
                    ThemeListAdapter adapter = view.adapter;
                    if (adapter != null) {
                        // A new item replaces the one at its position only when both are present;
                        // a position past the end of the list is ignored.
                        if (themeData != null && position < adapter.items.size()) {
                            adapter.items.set(position, themeData);
                        }
                        // The previously selected item is cleared unless it is the one just
                        // applied, so at most one row shows as applied after the refresh.
                        if (adapter.selectedPosition != -1 && (themeData == null || position != adapter.selectedPosition)) {
                            adapter.selectedItem.applied = false;
                            adapter.items.set(adapter.selectedPosition, adapter.selectedItem);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 4: {
                String action2 = intent.getAction();
                NewThemeTabActivity tabActivity = (NewThemeTabActivity) target;
                String packageName = tabActivity.getPackageName();
                int tabIndex = NewThemeTabActivity.DEFAULT_TAB;
                // Both actions below do the same reload: local themes, the theme list, and then
                // the adapter when it exists.
                if (TextUtils.equals(action2, packageName + ".action_theme_download_label")) {
                    tabActivity.loadLocalThemes();
                    tabActivity.updateThemeList();
                    RecyclerView.Adapter adapter = tabActivity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                else if (TextUtils.equals(action2, "com.welrovan.themeaction_uninstalled_theme")) {
                    tabActivity.loadLocalThemes();
                    tabActivity.updateThemeList();
                    RecyclerView.Adapter adapter = tabActivity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            }
            case 5: {
                // Kind 5 compares the intent's package with this activity's package only.
                String intentPackage = intent.getPackage();
                ThemeDownloadActivity downloadActivity = (ThemeDownloadActivity) target;
                if (TextUtils.equals(intentPackage, downloadActivity.getPackageName())) {
                    int requestCode = ThemeDownloadActivity.requestCode;
                    downloadActivity.getClass();
                }
                break;
            }
            case 6: {
                intent.getDataString();
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    int loadMsgWhat = ThemeEachCategoryActivity.MSG_LOAD;
                    ThemeEachCategoryActivity categoryActivity = (ThemeEachCategoryActivity) target;
                    categoryActivity.getClass();
                    // A first load is started only when there is no dialog, no category data and
                    // no themes yet; otherwise the existing list is just refreshed.
                    if (categoryActivity.progressDialog == null && categoryActivity.categoryData == null && categoryActivity.themes.size() == 0) {
                        if (!NetworkUtils.isNetworkAvailable(categoryActivity)) {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(categoryActivity, "Network is not available, please check", 0).show();
                        } else {
                            categoryActivity.progressDialog = new ProgressDialog(categoryActivity);
                            categoryActivity.progressDialog.setMessage("Loading...");
                            categoryActivity.progressDialog.show();
                            // The task is posted on the activity's handler 10 seconds later, and
                            // the dialog stays up until data arrives.
                            categoryActivity.handler.postDelayed(new TaskRunnable(categoryActivity, 17), 10000L);
                        }
                    }
                    categoryActivity.refreshThemes();
                    BaseAdapter adapter = categoryActivity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Dialog dialog = categoryActivity.progressDialog;
                    // The dialog is dismissed only once category data is present, so a load still
                    // in progress keeps showing it.
                    if (dialog != null && dialog.isShowing() && categoryActivity.categoryData != null) {
                        Dialog shownDialog = categoryActivity.progressDialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                }
                break;
            }
            case 7:
                if (TextUtils.equals(intent.getAction(), "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    WallpaperTabActivity wallpaperActivity = (WallpaperTabActivity) target;
                    // The flag is true only while both tab views reload, and either view may be
                    // missing.
                    wallpaperActivity.refreshing = true;
                    WallpaperCategoryView categoryView = wallpaperActivity.categoryView;
                    if (categoryView != null) {
                        categoryView.reload();
                    }
                    WallpaperLatestView latestView = wallpaperActivity.latestView;
                    if (latestView != null) {
                        latestView.reload();
                    }
                    wallpaperActivity.refreshing = false;
                }
                break;
            case 8:
                // A null intent returns before the target is cast.
                if (intent == null) {
                    return;
                }
                // A missing WidgetId extra reads as 0, so an owner whose widgetId is 0 also
                // matches intents that lack the extra.
                boolean hasWidgetId = (intent.getIntExtra("WidgetId", 0) == ((WidgetStateHolder) target).widgetId);
                if (hasWidgetId && TextUtils.equals(intent.getAction(), "com.welrovan.os14..switchwidget.ACTION_SWITCH_WIDGET_UPDATE")) {
                    WidgetStateHolder stateHolder = (WidgetStateHolder) target;
                    stateHolder.update();
                }
                break;
            case 9: {
                ImageSwitcher switcher = (ImageSwitcher) target;
                // The icon array is indexed directly by the switcher's current state, so every
                // state value needs an entry in icons.
                int stateIndex = switcher.getStateIndex();
                ((ImageView) switcher.subject).setImageResource(switcher.icons[stateIndex]);
                break;
            }
            case 10:
                if (intent != null && TextUtils.equals(intent.getAction(), "android.net.wifi.WIFI_STATE_CHANGED")) {
                    ImageSwitcher wifiSwitcher = (ImageSwitcher) target;
                    WifiManager wm = (WifiManager) wifiSwitcher.subject;
                    // Only WIFI_STATE_ENABLED shows icons[1]; disabled and the in-between enabling
                    // or disabling states all show icons[0].
                    boolean wifiOn = wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
                    if (wifiOn) {
                        ((SwitchViewImageView) wifiSwitcher.switchView).setImageResource(wifiSwitcher.icons[1]);
                    } else if (!wifiOn) {
                        ((SwitchViewImageView) wifiSwitcher.switchView).setImageResource(wifiSwitcher.icons[0]);
                    }
                }
                break;
            case 11:
                if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                    // A missing level reads as 100, and a missing status reads as 2, which is
                    // BatteryManager.BATTERY_STATUS_CHARGING.
                    int level = intent.getIntExtra("level", 100);
                    // Only the charging status counts; a full or discharging battery is reported
                    // as not charging.
                    boolean isCharging = intent.getIntExtra("status", 2) == 2;
                    ((BatteryClockWeather4x2) target).updateBattery(level, isCharging);
                }
                break;
            case 12: {
                LiuDigtalClock clock = (LiuDigtalClock) target;
                NetworkInfo acNet = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                String action = intent.getAction();
                // Weather is only checked on unlock (USER_PRESENT), and only while a network is
                // available.
                if (acNet != null && acNet.isAvailable()) {
                    if ("android.intent.action.USER_PRESENT".equals(action)) {
                        long now = MediaUtils.now();
                        long sp;
                        try {
                            sp = LiuDigtalClock.getPrefs(clock).getLong("time_stamp", 0L);
                        } catch (Exception e) {
                            // A stored value that cannot be read as a long is removed and treated
                            // as 0, so the next successful update can write a fresh one.
                            LiuDigtalClock.getPrefs(clock).edit().remove("time_stamp").commit();
                            sp = 0L;
                        }

                        // Refresh the weather when the last update is more than four hours old
                        if (sp != 0 && ((now - sp) / (1000 * 3600)) > 4) {
                            LiuDigtalClock.automaticUpdateWeather(context, clock);
                        }
                    }
                }
                break;
            }
            case 13:
                if (TextUtils.equals(intent.getAction(), "action_changed_live_wallpaper_items")) {
                    ((LiveWallpaperController) this.target).reloadItems();
                }
                break;
            default: {
                // Any kind not listed above, including negative values, is treated as a
                // delayed-post owner whose task is posted on its handler for every broadcast.
                DelayedPoster poster = (DelayedPoster) target;
                poster.handler.post(poster.task);
                break;
            }
        }
    }

    /**
     * Returns true only when the file's canonical path lies under baseDir. Both paths are
     * canonicalised first so ".." segments and symbolic links are resolved before the comparison.
     */
    private static boolean isInsideDirectory(String baseDir, File file) {
        try {
            // A null baseDir becomes the string "null" here and is resolved like any other
            // relative path.
            String base = new File(String.valueOf(baseDir)).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator stops sibling folders from matching: for base "/d/themes",
            // "/d/themes2/x" is rejected but "/d/themes/x" is accepted.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            // If either path cannot be resolved, the file counts as outside, and the caller then
            // deletes nothing.
            return false;
        }
    }
}
