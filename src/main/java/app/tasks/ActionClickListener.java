/*
 * Routes clicks from many unrelated screens and widgets through one View.OnClickListener. The
 * integer kind given at construction picks the behaviour, and the stored target is cast to the
 * type that kind expects. Each case reads or changes state on that target: it finishes activities,
 * writes shared preferences, starts intents or broadcasts, cancels notifications, or composes and
 * saves a framed photo. The creator must pair kind and target correctly, as the badge view holder
 * does with kind 0; a mismatched target makes the cast throw when the view is clicked. Kinds
 * outside 0 to 28 fall to the default case, which treats the target as a weather card view.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;
import com.welrovan.theme.NetworkUtils;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import analytics.Analytics;
import app.receivers.PrefsEditor;
import common.ToastUtil;
import freestyle.CustomPatternAdapter;
import freestyle.FreeStylePrefs;
import freestyle.PatternListAdapter;
import iconpack.IconPackStore;
import launchwidgets.ControlWidgetView;
import launchwidgets.LaunchCardView;
import launchwidgets.LaunchWidgetView;
import popup.InfoDialog;
import rahmen.WidgetStateHolder;
import sortdialog.SortItemClickListener;
import themeui.AppContext;
import themeui.DialogActionListener;
import app.theme.ui.IntroDialog;
import themeui.SingleChoiceAdapter;
import tiles.IntentTileView;
import wallpaper.WallpaperConfig;
import wallpaper.WallpaperRegistry;
import weathercard.WeatherCardView;
import weathersettings.UnitSettingView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

import musicplayer.MusicPlayComponentView;

import settings.BaseSetting;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Object the selected case acts on; its runtime type must match what the case for kind casts
     * it to.
     */
    public final Object target;
    /**
     * Selects the branch in onClick and is fixed for the listener's life, so one instance always
     * performs the same action.
     */
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only case 26 writes this: it becomes the saved PNG name after a successful write and
        // otherwise stays empty.
        String name = "";
        switch (kind) {
            case 0: { // BadgeViewHolder: badgeIcon
                BadgeViewHolder holder = (BadgeViewHolder) target;
                BadgeAdapter adapter = holder.adapter;
                // Nothing happens when no row is selected (-1) or the selection points past the
                // list, e.g. selectedPosition 3 with 3 groups.
                if (adapter.selectedPosition == -1 || adapter.groups.size() <= adapter.selectedPosition) {
                    break;
                }
                try {
                    // The group is removed from the adapter before its notifications are
                    // cancelled. If the listener service is not connected, the row still
                    // disappears but the system notifications stay. Any exception is logged, and
                    // the selection is still reset below.
                    NotificationGroup group = adapter.groups.remove(adapter.selectedPosition);
                    for (StatusBarNotification sbn : group.notifications) {
                        NotificationListenerService service = ShowBadgeListenerService.myService;
                        if (service != null) {
                            service.cancelNotification(sbn.getKey());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resetting to -1 keeps a second click from removing another group that has moved
                // into the same index.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                // The work runs on a new thread, so onClick returns at once; the thread receives
                // this listener and kind 0.
                new WorkerThread(this, 0).start();
                break;
            }
            case 2: { // BaseSetting
                ((BaseSetting) target).finish();
                break;
            }
            case 3: { // FreeStyleSettingActivity
                FreeStyleSettingActivity act = (FreeStyleSettingActivity) target;
                act.styleAdapter.getClass();
                // Only the done button saves; any other view bound to this listener finishes the
                // activity without setting a result.
                if (v.getId() == R.id.activity_done_button) {
                    // The custom pattern is stored as Gson JSON, or as an empty string when the
                    // adapter is not a custom one or holds no pattern.
                    if (act.styleAdapter instanceof CustomPatternAdapter) {
                        Object data = ((CustomPatternAdapter) act.styleAdapter).customPattern;
                        if (data != null) {
                            FreeStylePrefs.saveCustomPattern(act, act.widgetId, new Gson().toJson(((CustomPatternAdapter) act.styleAdapter).customPattern));
                        } else {
                            FreeStylePrefs.saveCustomPattern(act, act.widgetId, "");
                        }
                    } else {
                        FreeStylePrefs.saveCustomPattern(act, act.widgetId, "");
                    }
                    // styleAdapter must be a PatternListAdapter here, otherwise the cast throws
                    // and nothing after the custom pattern is written.
                    int pattern = ((PatternListAdapter) act.styleAdapter).getPattern();
                    // Keys are the widget id followed by a suffix, so widget 7 stores its pattern
                    // under "7free_style_switch_pattern" and each widget keeps separate settings.
                    act.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(act.widgetId + "free_style_switch_pattern", pattern).apply();
                    FreeStylePrefs.saveStyleData(act, act.widgetId, act.styleData);
                    int itemCount = ((PatternListAdapter) act.styleAdapter).getItemCount();
                    act.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(act.widgetId + "free_style_apps_count", itemCount).commit();
                    // Shape size 100, icon size 80 and visible titles are reset to these fixed
                    // values on every save, overwriting earlier values for this widget.
                    act.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(act.widgetId + "free_style_shape_size", 100).apply();
                    act.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putInt(act.widgetId + "free_style_icon_size", 80).apply();
                    act.getSharedPreferences("free_style_share_pre", 4).edit()
                            .putBoolean(act.widgetId + "free_style_enable_app_title", true).apply();
                    act.setResult(Activity.RESULT_OK);
                }
                act.finish();
                break;
            }
            case 4: { // DraggableGridViewPagerTestActivity
                ((DraggableGridViewPagerTestActivity) target).finish();
                break;
            }
            case 5: { // AppRecommendActivity close
                ((AppRecommendActivity) target).finish();
                break;
            }
            case 6: { // ColorPickerPalette
                ColorPickerPalette host = (ColorPickerPalette) target;
                host.listener.onMoreClick();
                break;
            }
            case 7: { // DownLoadButton
                DownLoadButton btn = (DownLoadButton) target;
                ThemeDownloadActivity themeAct = btn.activity;
                // Without a hosting download activity the button does nothing.
                if (themeAct == null) {
                    break;
                }
                int action = btn.state;
                // With no network the click does nothing in any state; the toast is shown before
                // the state is looked at.
                if (!IconPackStore.isNetworkAvailable(themeAct.getApplicationContext())) {
                    ToastUtil.makeText(themeAct, R.string.error_storage_permission, Toast.LENGTH_SHORT).show();
                    break;
                }
                // State 0 starts a download or the unlock flow, and state 2 applies the downloaded
                // theme and closes the screen; other states do nothing.
                if (action == 0) {
                    // A download starts at once for prime users or for themes not marked prime;
                    // otherwise a prime theme needs unlocked to be set on the activity.
                    if (KKStoreTabHostActivity.isPrime(themeAct.getApplicationContext()) || !themeAct.themeInfo.prime) {
                        themeAct.download();
                        break;
                    }
                    if (themeAct.unlocked) {
                        themeAct.download();
                        break;
                    }
                    Application app = themeAct.getApplication();
                    // When the application is an AppContext and a wallpaper config is available,
                    // an intro dialog with a kind-1 action listener is shown instead of the prime
                    // screen.
                    if (app instanceof AppContext) {
                        WallpaperConfig config = WallpaperRegistry.getInstance(themeAct).getConfig(themeAct, true);
                        if (config != null) {
                            IntroDialog d = new IntroDialog(themeAct);
                            d.clickListener = new DialogActionListener(themeAct, app, config, d, 1);
                            d.show();
                            break;
                        }
                    }
                    // Falls back to the prime screen, addressed by action within this package; a
                    // failure to start it is swallowed.
                    Intent intent = new Intent("com.welrovan.PrimeActivity");
                    intent.setPackage(themeAct.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        themeAct.startActivity(intent);
                    } catch (Exception e) {
                        intent = new Intent("com.welrovan.PrimeActivity");
                        intent.setPackage(themeAct.getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            themeAct.startActivity(intent);
                        } catch (Exception ex) {
                            // ignore
                        }
                    }
                } else if (action == 2) {
                    ArrayList previews = ThemePreviewActivity.previewCache;
                    // The theme is applied through Analytics.applyTheme, and then the download
                    // screen is closed.
                    Analytics.applyTheme(themeAct, themeAct.themeInfo);
                    themeAct.finish();
                }
                break;
            }
            case 8: { // IntroDialog
                IntroDialog dlg = (IntroDialog) target;
                dlg.dismiss();
                // Clearing the listener after dismissing drops the dialog's reference to its
                // action handler.
                dlg.clickListener = null;
                break;
            }
            case 9: { // ThemeDownloadActivity like button
                ThemeDownloadActivity themeAct = (ThemeDownloadActivity) target;
                String id = themeAct.themeInfo.id;
                // The count and liked flag are re-read from stored values rather than taken from
                // the screen, then flipped by one.
                themeAct.likeCount = NetworkUtils.getLikeCount(themeAct, themeAct.themeInfo.likes, id);
                themeAct.liked = NetworkUtils.isLiked(themeAct, themeAct.themeInfo.id);
                // Example: a stored count of 10, not liked, shows 11, stores 11, marks the theme
                // liked and shows the filled heart; clicking again shows 10 and clears the flag.
                if (!themeAct.liked) {
                    NetworkUtils.like(themeAct, themeAct.themeInfo);
                    themeAct.likeCountView.setText("" + (themeAct.likeCount + 1));
                    NetworkUtils.setLikeCount(themeAct, themeAct.likeCount + 1, themeAct.themeInfo.id);
                    themeAct.themeInfo.likes = themeAct.likeCount + 1;
                    themeAct.likeButton.setImageResource(R.drawable.hearted);
                    NetworkUtils.setLiked(themeAct, themeAct.themeInfo.id, true);
                    themeAct.themeInfo.liked = true;
                } else {
                    NetworkUtils.unlike(themeAct, themeAct.themeInfo);
                    themeAct.likeCountView.setText("" + (themeAct.likeCount - 1));
                    NetworkUtils.setLikeCount(themeAct, themeAct.likeCount - 1, themeAct.themeInfo.id);
                    themeAct.themeInfo.likes = themeAct.likeCount - 1;
                    themeAct.likeButton.setImageResource(R.drawable.heart);
                    NetworkUtils.setLiked(themeAct, themeAct.themeInfo.id, false);
                    themeAct.themeInfo.liked = false;
                }
                // The scale animation plays for both like and unlike.
                themeAct.likeButton.startAnimation(AnimationUtils.loadAnimation(themeAct, R.anim.center_scale_anim));
                break;
            }
            case 10: { // ThemeTabActivity: sort latest dialog
                boolean latest = ThemeTabActivity.initialized;
                ThemeTabActivity act = (ThemeTabActivity) target;
                // The dialog theme defaults to the overlay style unless index 2 of the StoreDialog
                // attributes gives a positive value; a read error keeps the default.
                TypedArray a = act.getTheme().obtainStyledAttributes(com.welrovan.theme.R.styleable.StoreDialog);
                int themeId = R.style.ThemeOverlay_MyApp_MaterialAlertDialog;
                try {
                    int styleId = a.getInt(2, -1);
                    if (styleId > 0) {
                        themeId = styleId;
                    }
                } catch (Exception ignored) {
                }
                // The typed array is recycled as soon as the style value has been read.
                a.recycle();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(act, themeId);
                builder.setTitle(R.string.type_label);
                int[] sortTypes = new int[]{0, 1, 2, 3};
                String[] sortStrs = act.getResources().getStringArray(R.array.sort_strs);
                int current = ThemeLatestView.sortType;
                // The checked row comes from the saved "theme_latest_sort" preference and defaults
                // to the first of the four sort types.
                int index = act.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0);
                SingleChoiceAdapter adapter = new SingleChoiceAdapter(act, sortTypes, index, sortStrs, 1);
                ListView lv = new ListView(act);
                lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                lv.setAdapter(adapter);
                lv.setDividerHeight(0);
                builder.setView(lv);
                Drawable bg = builder.getBackground();
                // Corners are enlarged only when the builder's background is a
                // MaterialShapeDrawable.
                if (bg instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) bg).setCornerSize(act.getResources().getDimension(R.dimen.mtrl_calendar_corner_size_large));
                }
                final AlertDialog dlg = builder.show();
                // The item listener is set after show because it receives the dialog instance,
                // which exists only once show returns.
                lv.setOnItemClickListener(new SortItemClickListener(act, sortTypes, dlg, 2));
                break;
            }
            case 11: { // WallpaperCropperActivity
                WallpaperCropperActivity act = (WallpaperCropperActivity) target;
                // Crops using the activity's current crop mode.
                act.cropHelper.crop(act.cropMode);
                break;
            }
            case 12: { // WallpaperTabActivity
                Intent intent = new Intent();
                int tab = WallpaperTabActivity.currentTab;
                // setPackage limits the broadcast to this app's package, so only its own receivers
                // get it.
                intent.setAction("open_wallpaper3d");
                WallpaperTabActivity act = (WallpaperTabActivity) target;
                intent.setPackage(act.getPackageName());
                act.sendBroadcast(intent);
                break;
            }
            case 13: { // SidebarEditActivity save
                StringBuilder sb = new StringBuilder();
                // Tags are joined with a trailing separator, e.g. ["a","b"] becomes "a;b;"; an
                // empty list stores an empty string.
                for (int i = 0; i < ((SidebarEditActivity) target).shownTags.size(); i++) {
                    sb.append((String) ((SidebarEditActivity) target).shownTags.get(i));
                    sb.append(";");
                }
                ((SidebarEditActivity) target).getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", sb.toString()).commit();
                // The flag is raised only after commit has written the list, so anything reading
                // the flag finds the new value already stored.
                SidebarLayoutCustom.needsRefresh = true;
                ((SidebarEditActivity) target).finish();
                break;
            }
            case 14: { // InfoDialog dismiss
                ((InfoDialog) target).dismiss();
                break;
            }
            case 15: { // search
                Context context = (Context) target;
                // A Launcher fills the search page with recent apps before the search screen
                // opens; other contexts open it directly.
                if (context instanceof Launcher) {
                    ((Launcher) context).setRecentAppsToSearchPage();
                }
                SearchActivity.start(context, true, false);
                break;
            }
            case 16: { // UpgradePrimeDialogActivity
                UpgradePrimeDialogActivity act = (UpgradePrimeDialogActivity) target;
                // A ticked box stores "no_show_popup_prime" as true before closing; if it is
                // unticked, nothing is written.
                if (act.checkBox.isChecked()) {
                    PrefsEditor.getInstance(act).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                act.finish();
                break;
            }
            case 17: { // WallpaperWallPreviewActivity
                ((WallpaperWallPreviewActivity) target).finish();
                break;
            }
            case 18: { // TeachingView
                ((TeachingView) target).hide();
                break;
            }
            case 19: { // LaunchWidgetView
                LaunchWidgetView host = (LaunchWidgetView) target;
                // A null launch intent makes the click a no-op, and start failures such as no
                // matching activity are ignored.
                if (host.launchIntent != null) {
                    try {
                        host.getContext().startActivity(host.launchIntent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 20: { // LaunchCardView
                LaunchCardView host = (LaunchCardView) target;
                // As in kind 19, a missing intent or a failed start is ignored.
                if (host.launchIntent != null) {
                    try {
                        host.getContext().startActivity(host.launchIntent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 21: { // ControlWidgetView
                ((ControlWidgetView) target).controller.toggle();
                break;
            }
            case 22: { // SamsungWeatherClockView
                SamsungWeatherClockView view = (SamsungWeatherClockView) target;
                // The click is recorded through onWeatherClick, and then the weather screen opens
                // from the view's context.
                WidgetWeatherActivity.onWeatherClick(view);
                WidgetWeatherActivity.launch(view.getContext());
                break;
            }
            case 23: { // temperature unit toggle
                UnitSettingView host = (UnitSettingView) target;
                // The checkbox is flipped first and its new state decides the unit: checked means
                // "C" and unchecked "F". The unit is written to both the editor and the in-memory
                // setting.
                host.unitCheck.setChecked(!host.unitCheck.isChecked());
                if (host.unitCheck.isChecked()) {
                    host.settings.editor.putString("unit", "C");
                    host.settings.unit = "C";
                } else {
                    host.settings.editor.putString("unit", "F");
                    host.settings.unit = "F";
                }
                // apply saves the unit in the background; the in-memory unit is already updated.
                host.settings.editor.apply();
                break;
            }
            case 24: { // IntentTileView
                IntentTileView host = (IntentTileView) target;
                Intent intent = host.intent;
                // As in kinds 19 and 20, a null intent or a failed start leaves the click without
                // effect.
                if (intent != null) {
                    try {
                        host.getContext().startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 25: { // GalaxyWeatherWidget
                GalaxyWeatherWidget widget = (GalaxyWeatherWidget) target;
                WidgetWeatherActivity.onWeatherClick(widget);
                // Logs a "new_click_weather" event between the click callback and opening the
                // weather screen.
                Analytics.logEvent(widget.getContext(), "new_click_weather");
                WidgetWeatherActivity.launch(widget.context);
                break;
            }
            case 26: { // CropPhotoActivity
                int id = v.getId();
                CropPhotoActivity act = (CropPhotoActivity) target;
                // Only the save view composes a photo; every other view just finishes the
                // activity.
                if (id == R.id.ll_save_change_rahmen) {
                    Bitmap decodeResource = BitmapFactory.decodeResource(act.getResources(), act.maskResId);
                    // The surface view is rendered into an ARGB bitmap of its own size, and then
                    // the mask-sized centre is cut out of it.
                    Bitmap createBitmap = Bitmap.createBitmap(act.surfaceView.getWidth(), act.surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
                    act.surfaceView.draw(new Canvas(createBitmap));
                    // Centring offsets: a 1080x1920 surface and a 600x800 mask give 240 and 560,
                    // so the crop covers x 240 to 840 and y 560 to 1360. The mask must fit inside
                    // the surface, or the offsets go negative and createBitmap throws.
                    int width = (createBitmap.getWidth() - decodeResource.getWidth()) / 2;
                    int height = (createBitmap.getHeight() - decodeResource.getHeight()) / 2;
                    Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap, width, height, decodeResource.getWidth(), decodeResource.getHeight());
                    int width2 = decodeResource.getWidth();
                    int height2 = decodeResource.getHeight();
                    Rect rect = new Rect(0, 0, width2, height2);
                    // With DST_OUT, the mask's opaque pixels erase the photo beneath them and its
                    // transparent pixels keep it, so the bitmap needs setHasAlpha for the erased
                    // areas to stay transparent.
                    if (createBitmap2 != null && !decodeResource.isRecycled()) {
                        int width3 = createBitmap2.getWidth();
                        int height3 = createBitmap2.getHeight();
                        Bitmap createBitmap3 = Bitmap.createBitmap(width3, height3, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap3);
                        Paint paint = new Paint();
                        int width4 = decodeResource.getWidth();
                        int height4 = decodeResource.getHeight();
                        Rect rect2 = new Rect(0, 0, width3, height3);
                        canvas.drawBitmap(createBitmap2, new Rect(0, 0, width3, height3), rect, paint);
                        Rect rect3 = new Rect(0, 0, width4, height4);
                        createBitmap3.setHasAlpha(true);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        canvas.drawBitmap(decodeResource, rect3, rect2, paint);
                        // The unmasked crop is recycled once it has been drawn, and the variable
                        // then points to the masked result.
                        if (!createBitmap2.isRecycled()) {
                            createBitmap2.recycle();
                        }
                        createBitmap2 = createBitmap3;
                    }
                    Bitmap decodeResource2 = BitmapFactory.decodeResource(act.getResources(), act.frameResId);
                    // The output takes the frame bitmap's size. The masked photo and then the
                    // frame are drawn at the origin with identity matrices, so the frame sits on
                    // top of the photo.
                    Bitmap createBitmap4 = Bitmap.createBitmap(decodeResource2.getWidth(), decodeResource2.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(createBitmap4);
                    canvas2.drawBitmap(createBitmap2, new Matrix(), null);
                    canvas2.drawBitmap(decodeResource2, new Matrix(), null);
                    // The file name is the current time in milliseconds plus ".png", written to
                    // app-private file storage.
                    String str = new Date().getTime() + ".png";
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = act.openFileOutput(str, 4);
                        createBitmap4.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        // name is set only after the write, flush and close have all succeeded.
                        name = str;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Any error from flushing and closing again is swallowed, including a null
                        // stream when opening the file failed.
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // an empty name is stored when saving failed and no photo was stored before
                    str = name;
                    ArrayList arrayList = (ArrayList) act.frameInfo.photos;
                    // Only the first photo slot is used; the previous file is deleted before its
                    // name is replaced, and kept when this save failed.
                    if (arrayList.size() > 0) {
                        if (!str.isEmpty()) {
                            act.deleteFile((String) arrayList.get(0));
                            arrayList.set(0, str);
                        }
                    } else {
                        arrayList.add(str);
                    }
                    // The list is written back, and the whole frame info is saved through
                    // frameStore.
                    act.frameInfo.photos = arrayList;
                    act.frameStore.save(act.frameInfo);
                    int widgetState = WidgetStateHolder.state;
                    // The update event is sent only to receivers in the launcher package.
                    Intent intent = new Intent("com.welrovan.os14.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                    intent.setPackage("com.welrovan.os14.launcher");
                    act.sendBroadcast(intent);
                    // All four bitmaps are recycled after saving; the isRecycled checks skip any
                    // bitmap already recycled.
                    if (!decodeResource.isRecycled()) {
                        decodeResource.recycle();
                    }
                    if (createBitmap2 != null && !createBitmap2.isRecycled()) {
                        createBitmap2.recycle();
                    }
                    if (!decodeResource2.isRecycled()) {
                        decodeResource2.recycle();
                    }
                    if (createBitmap4 != null && !createBitmap4.isRecycled()) {
                        createBitmap4.recycle();
                    }
                }
                // Reached for every view, so the activity closes whether or not a photo was saved.
                act.finish();
                break;
            }
            case 27: { // WallpaperListActivity
                ((WallpaperListActivity) target).onBackPressed();
                break;
            }
            case 28: { // MusicPlayComponentView play/pause
                // The play/pause key is sent first. The button icon then follows
                // AudioManager.isMusicActive: pause while music is reported active, play
                // otherwise.
                MusicPlayComponentView.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                MusicPlayComponentView component = (MusicPlayComponentView) target;
                if (((AudioManager) component.getContext().getSystemService(Context.AUDIO_SERVICE)).isMusicActive()) {
                    component.playButton.setBackgroundDrawable(component.getContext().getResources().getDrawable(R.drawable.widget_music_ic_pause));
                } else {
                    component.playButton.setBackgroundDrawable(component.getContext().getResources().getDrawable(R.drawable.widget_music_ic_play));
                }
                break;
            }
            default: {
                // WeatherCardView
                WeatherCardView host = (WeatherCardView) target;
                // Any kind not matched above lands here, so its target must be a WeatherCardView;
                // unlike kinds 22 and 25, the screen opens before onWeatherClick runs.
                WidgetWeatherActivity.launch(WeatherCardView.contextOf(host));
                WidgetWeatherActivity.onWeatherClick(host);
                break;
            }
        }
    }
}
