/*
 * Routes each click to one of thirty unrelated actions, picked by the integer kind fixed at
 * construction and applied to the owner object the router was built with. Kinds 0 through 28 each
 * have their own branch, and any other value falls to the default branch, which sets the
 * wallpaper-wall live wallpaper. Each branch casts owner to the type it expects and then reads or
 * changes that object's fields directly, so the creator must pair each kind with the matching
 * owner type. Kind 14 builds a second router of kind 15 for the popup's close button, and kind 19
 * passes this router to an ItemClickListener. No state is kept between clicks beyond the two final
 * fields.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dispatch3.TargetDispatcher;
import app.receivers.PrefsEditor;
import app.task.DeviceFlags;
import themeui.SingleChoiceAdapter;
import ui.DismissListener;
import ui.ChipsApplyListener;
import app.theme.ui.IntroDialog;
import app.theme.ui.WallpaperCropTask;
import drawer.SidebarItemHolder;
import drawer.WeatherWidgetHolder;

import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.data.DrawerResortManager;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.UIUtil;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.NetworkUtils;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.liblauncher.compat.ComponentKey;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.material.widget.FloatingActionMenu;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.WidgetWeatherActivity;

import compat.ToastCompat;
import refresh.RefreshHelper;
import freestyle.ThemeItemView;
import listener.ItemClickListener;
import analytics.AnalyticsHelper;
import shortcut.ShortcutPicker;
import request.RequestTask;
import sortdialog.SortItemClickListener;
import holder.ClickListenerHolder;
import util.ListUtils;
import iconpack.IconPackStore;
import anim.AnimationConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * One listener class serves many views; the branch run on a click depends only on kind, and every
 * branch except 23 ignores the clicked view's own identity unless it reads its id or tag.
 */
public final class ClickRouter implements View.OnClickListener {
  /**
   * Selects the branch in onClick; values other than 0 to 28 run the default branch.
   */
  public final int kind;
  /**
   * Target object for the chosen branch; its runtime type must match the cast in that branch, or
   * the click throws ClassCastException.
   */
  public final Object owner;

  public ClickRouter(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

    /**
     * Dispatches on kind; most branches return right after their work, while kinds 3, 4 and 8
     * break out of the switch, which has the same effect because nothing follows it.
     */
    @Override
  public final void onClick(View v) {
    Object object = owner;
    switch (kind) {
        case 0:
            GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) object;
            // Adapter layout as the index arithmetic assumes: position 0 leads, positions 1 to n
            // hold the n single notifications, one more row follows, and groups start at position
            // n + 2. Position 0 or NO_POSITION (-1) does nothing.
            int positionGroup = gridItemViewHolder.getAdapterPosition();
            if (positionGroup <= 0) {
                return;
            }
            try {
                int adjustedPosition;
                // With no valid expanded group (sentinel -1, or an index past the end of groups),
                // the group index is simply position - n - 2; for example n = 3 and position 7
                // gives group 2.
                if (gridItemViewHolder.adapter.expandedIndex == -1
                        || (gridItemViewHolder.adapter.groups.size()
                        <= gridItemViewHolder.adapter.expandedIndex)) {
                    gridItemViewHolder.adapter.expandedIndex =
                            gridItemViewHolder.getAdapterPosition() - 1
                                    - gridItemViewHolder.adapter.notifications.size() - 1;
                    gridItemViewHolder.adapter.notifyDataSetChanged();
                } else {
                    // Rows of the expanded group's children sit between it and later groups, so a
                    // clicked group after the expanded one must also subtract that child count m.
                    if (gridItemViewHolder.adapter.expandedIndex + 1
                            + gridItemViewHolder.adapter.notifications.size() + 1 <
                            gridItemViewHolder.getAdapterPosition()) {
                        // Worked case: n = 3, expanded group 1 with m = 4 children sits at 6, its
                        // children fill 7 to 10, and group 2 is at 11; 11 - 3 - 2 = 6, minus 4
                        // gives group 2.
                        adjustedPosition =
                                positionGroup - 1 - gridItemViewHolder.adapter.notifications.size() - 1;
                        adjustedPosition = adjustedPosition -
                                gridItemViewHolder.adapter.groups
                                        .get(gridItemViewHolder.adapter.expandedIndex).notifications.size();
                        gridItemViewHolder.adapter.expandedIndex = adjustedPosition;
                        gridItemViewHolder.adapter.notifyDataSetChanged();
                        if (gridItemViewHolder.adapter.callback != null) {
                            // The newly expanded group's row is n + 2 + index, for example 3 + 2 +
                            // 2 = 7 in the case above; the list scrolls there so the group stays
                            // in view after the children above it collapse.
                            int positionOfGroup =
                                    gridItemViewHolder.adapter.notifications.size() + 2 +
                                            gridItemViewHolder.adapter.expandedIndex;
                            if (((NotificationCenterView) gridItemViewHolder.adapter.callback
                                    .target).recyclerView != null) {
                                ((NotificationCenterView) gridItemViewHolder.adapter.callback
                                        .target).recyclerView.
                                        scrollToPosition(positionOfGroup);
                            }
                        }
                    } else {
                        // A group at or before the expanded one has no child rows above it, so no
                        // correction for m is needed; clicking the expanded group itself yields
                        // its own index again.
                        gridItemViewHolder.adapter.expandedIndex =
                                gridItemViewHolder.getAdapterPosition() - 1
                                        - gridItemViewHolder.adapter.notifications.size() - 1;
                        gridItemViewHolder.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Any index or cast failure in the arithmetic above is logged and the click is
                // dropped.
                Log.e("\u6d4b\u8bd5", "error expand groupItem", e);
            }
            return;
        case 1:
            final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) object;
            int adapterPosition = notificationViewHolder.getAdapterPosition();
            if (adapterPosition < 1) {
                return;
            }
            try {
                // Positions 1 to n are single notifications, so position - 1 indexes notifications
                // directly.
                if (notificationViewHolder.getAdapterPosition() <=
                        notificationViewHolder.adapter.notifications.size()) {
                    if (notificationViewHolder.adapter.callback != null) {
                        notificationViewHolder.adapter.callback.removeNotification(
                                notificationViewHolder
                                        .adapter.notifications.get(adapterPosition - 1));
                    }
                } else {
                    if (notificationViewHolder.adapter.expandedIndex != -1
                            && notificationViewHolder.adapter.groups.size()
                            > notificationViewHolder.adapter.expandedIndex) {
                        // start is the expanded group's own row and end is the row of its last
                        // child, so children occupy start + 1 to end.
                        int start = notificationViewHolder.adapter.notifications.size() + 2 +
                                notificationViewHolder.adapter.expandedIndex;
                        int end =
                                start + notificationViewHolder.adapter
                                        .groups.get(notificationViewHolder.adapter.expandedIndex)
                                        .notifications.size();
                        // A collapsed group before the expanded one is removed through its first
                        // notification; its group index needs no correction for m.
                        if (adapterPosition < start) {
                            adapterPosition =
                                    adapterPosition - 1 - notificationViewHolder.adapter.notifications.size() - 1;
                            if (notificationViewHolder.adapter.callback != null) {
                                notificationViewHolder.adapter.callback.removeNotification(
                                        notificationViewHolder.adapter.groups
                                                .get(adapterPosition).notifications.get(0));
                            }
                        } else if (adapterPosition > end) {
                            // A group after the expanded one must subtract the m child rows, as in
                            // the expand arithmetic above.
                            adapterPosition =
                                    adapterPosition - 1 - notificationViewHolder.adapter.notifications.size() - 1;
                            adapterPosition = adapterPosition -
                                    notificationViewHolder.adapter.groups
                                            .get(notificationViewHolder.adapter.expandedIndex).notifications.size();
                            if (notificationViewHolder.adapter.callback != null) {
                                notificationViewHolder.adapter.callback.removeNotification(
                                        notificationViewHolder.adapter.groups
                                                .get(adapterPosition).notifications.get(0));
                            }
                        } else {
                            // A child row maps to its index in the expanded group: with n = 3,
                            // expanded group 1 at row 6 and children at 7 to 10, row 8 gives 8 - 5
                            // - 1 - 1 = 1.
                            adapterPosition =
                                    adapterPosition - 1 - notificationViewHolder.adapter.notifications.size() - 1;
                            adapterPosition = adapterPosition -
                                    notificationViewHolder.adapter.expandedIndex - 1;
                            if (notificationViewHolder.adapter.callback != null) {
                                notificationViewHolder.adapter.callback.removeNotification(
                                        notificationViewHolder.adapter.groups
                                                .get(notificationViewHolder.adapter.expandedIndex)
                                                .notifications.get(adapterPosition));
                            }
                        }
                    } else {
                    // With nothing expanded, every row after the singles is a collapsed group at
                    // index position - n - 2, and clicking it removes that group's first
                    // notification.
                    adapterPosition =
                            adapterPosition - 1 - notificationViewHolder.adapter.notifications.size() - 1;
                    if (notificationViewHolder.adapter.callback != null) {
                        notificationViewHolder.adapter.callback.removeNotification(
                                notificationViewHolder.adapter.groups.get(adapterPosition).notifications.get(0));
                    }
                    }
                }
            } catch (Exception e) {
                // Failures such as an out-of-range get are printed and the click is ignored.
                e.printStackTrace();
            }
            return;
        case 2:
            BadgeViewHolder badge = (BadgeViewHolder) object;
            // Setting the sentinel -1 collapses whichever group was expanded; the full data
            // refresh redraws all rows.
            badge.adapter.expandedIndex = -1;
            badge.adapter.notifyDataSetChanged();
            return;
        case 3:
            NotificationCenterView notificationCenterView = (NotificationCenterView) object;
            // The panel is hidden first so the settings screen is not covered when it opens.
            notificationCenterView.setVisibleState(false);
            if (Utilities.ATLEAST_LOLLIPOP) {
                final Intent settingsindent = new Intent(
                        "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // The intent is started only if some activity resolves it, so devices without that
                // settings screen do nothing beyond hiding the panel.
                if (settingsindent.resolveActivity(notificationCenterView.getContext()
                        .getPackageManager()) != null) {
                    // The context comes from a view, and starting an activity from a context that
                    // is not an Activity needs a new task.
                    settingsindent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationCenterView.getContext().startActivity(settingsindent);
                }
            }
            break;
        case 4:
            ToolbarPagerController pagerController = (ToolbarPagerController) object;
            // The clicked view must be a key in pageIndexes; the stored index is unboxed into an
            // int and selects the pager page.
            int pageIdx = pagerController.pageIndexes.get(v);
            pagerController.pager.setCurrentItem(pageIdx);
            break;
        case 5:
            ((RefreshHelper)object).refresh();
            return;
        case 6:
            ThemeItemView t = (ThemeItemView)object;
            // Converts 48 dp into pixels for the current display density before passing it as the
            // size argument.
            int themeSize = DeviceFlags.dpToPx(48,
                    t.getResources().getDisplayMetrics());
            FreeStyleSelectStyleActivity.launch(t.getContext(), t.themeId, themeSize);
            return;
        case 7:
            DraggableGridViewPagerTestActivity deg = (DraggableGridViewPagerTestActivity)object;

            // The resort manager is fetched lazily on first use and then kept on the activity.
            if (deg.resortManager == null) {
                deg.resortManager = DrawerResortManager.getInstance(deg);
            }

            // Pending inserts are flushed before pending updates, and each list is cleared
            // afterwards so a later click does not apply the same changes twice.
            if (deg.insertedApps.size() > 0) {
                for(DrawerResortManager.SortApps app : deg.insertedApps)
                    deg.resortManager.insert(app);
                deg.insertedApps.clear();
            }

            if (deg.updatedApps.size() > 0) {
                for(DrawerResortManager.SortApps app : deg.updatedApps)
                    deg.resortManager.update(app);
                deg.updatedApps.clear();
            }
            // Stores sort mode 3 and reports RESULT_OK to the caller before closing.
            SettingData.setAppsSort(deg, 3);
            deg.setResult(Activity.RESULT_OK);
            deg.finish();
            return;
        case 8:
            FloatingActionMenu fromActionsMenu = (FloatingActionMenu)object;
            // Toggles the menu: an open menu is closed, otherwise the opening animation and child
            // reveals run.
            if (fromActionsMenu.isOpen) {
                fromActionsMenu.close();
            } else if (!fromActionsMenu.isOpen) {
                // The flag is set before any animation starts, so a second click during the
                // animation takes the close path.
                fromActionsMenu.isOpen = true;
                AnimationConfig animation = fromActionsMenu
                        .animation;
                // The ValueAnimator is reached through two TargetDispatcher levels; it is
                // cancelled first so a running animation does not fight the new from-to range,
                // duration and interpolator.
                TargetDispatcher batch = animation.dispatcher;
                ((ValueAnimator) ((TargetDispatcher) batch.target).target).cancel();
                ((ValueAnimator) ((TargetDispatcher) batch.target).target)
                        .setFloatValues(
                                animation.from,
                                animation.to);
                ((ValueAnimator) ((TargetDispatcher) batch.target).target).setDuration(
                        fromActionsMenu.duration);
                ((ValueAnimator) ((TargetDispatcher) batch.target).target).setInterpolator(
                        animation.interpolator);
                ((ValueAnimator) ((TargetDispatcher) batch.target).target).start();

                // Children are revealed from the last index down to the first, skipping
                // centerChild; delay counts only posted children, so with itemDelay 50 and three
                // other children the reveals start at 0, 50 and 100 ms.
                int delay = 0;
                for (int i = fromActionsMenu.childCount
                        - 1; i >= 0; i--) {
                    View childView = fromActionsMenu
                            .getChildAt(i);
                    if (childView == fromActionsMenu.centerChild) {
                        continue;
                    }
                    fromActionsMenu.handler
                            .postDelayed(
                                    new ChildAnimTask(
                                            childView,
                                            8),
                                    fromActionsMenu.itemDelay
                                            * delay++);
                }
                // Focus is requested after the reveals are scheduled, not after they run.
                fromActionsMenu
                        .requestFocus();
            }
            break;
        case 9:
            AppRecommendActivity appRecommendActivity = (AppRecommendActivity)object;
            String pkg = appRecommendActivity.appInfo.packageName;
            Intent app = new Intent(Intent.ACTION_VIEW);
            // First tries the Play Store app through a market URI pinned to its package.
            app.setData(Uri.parse("market://details?id=" + pkg));
            app.setPackage("com.android.vending");
            ComponentName cn = app.resolveActivity(appRecommendActivity.getPackageManager());
            // When no activity resolves the market intent, or starting it throws, the component
            // and package are cleared and the https store page is opened instead, letting any
            // handler such as a browser take it.
            if (cn != null) {
                app.setComponent(cn);
                try {
                    appRecommendActivity.startActivity(app);
                } catch (Exception e) {
                    app.setComponent(null);
                    app.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
                    app.setPackage(null);
                    DeviceFlags.startActivitySafely(appRecommendActivity, app);
                }
            } else {
                app.setComponent(null);
                app.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
                app.setPackage(null);
                DeviceFlags.startActivitySafely(appRecommendActivity, app);
            }

            String p = appRecommendActivity.appInfo.packageName;
            // The clicked package is added to a stored set, so repeated clicks on the same package
            // leave it there once; commit writes synchronously before the analytics event.
            SharedPreferences pref = appRecommendActivity.getSharedPreferences("mix_ad_pref", 0);
            // copied, since the set returned by getStringSet must not be modified
            Set<String> set = new HashSet<>(pref.getStringSet("pref_last_click_pkg", new HashSet<>()));
            set.add(p);
            pref.edit().putStringSet("pref_last_click_pkg", set).commit();

            AnalyticsHelper.logEvent(appRecommendActivity, "ad_ourapp_click_p", appRecommendActivity.appInfo.packageName);
            return;
        case 10:
            ControlCenterPanel panel = (ControlCenterPanel)object;
            Intent it = new Intent(panel.getContext(), EyeProtectionActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            panel.getContext().startActivity(it);
            // The panel is collapsed after the activity is started.
            panel.collapse();
            return;
        case 11:
            ShortcutPicker shortcutPicker = (ShortcutPicker)object;
            int viewId = v.getId();
            // The clicked view's id is recorded in every mode, even when nothing is launched.
            shortcutPicker.selectedId = viewId;
            // Mode 1 launches the component held in the view's tag, or calls onNoneSelected when
            // the tag is null; mode 0 always calls onNoneSelected; any other mode only records the
            // id.
            if(shortcutPicker.mode == 1){
                ComponentKey comp = (ComponentKey) v.getTag();
                if (comp == null) {
                    shortcutPicker.onNoneSelected();
                } else {
                    try {
                        // Launch failures are swallowed, so a missing or uninstallable component
                        // leaves the picker unchanged apart from the recorded id.
                        Intent i = new Intent();
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction(Intent.ACTION_MAIN);
                        i.setComponent(comp.componentName);
                        shortcutPicker.context.startActivity(i);
                    } catch (Exception e) {
                    }
                }
            }
            else if(shortcutPicker.mode == 0) shortcutPicker.onNoneSelected();
            return;
        case 12:
            final NativeRootView nativeRootView = (NativeRootView)object;
            nativeRootView.setVisibility(View.GONE);
            return;
        case 13:
            LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) object;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(liveWallpaperActivity, R.style.LiveWallpaperChoiceDialog);
            builder.setTitle(R.string.live_wallpaper_option_title);
            // The three option values 0, 1 and 2 line up with the string array entries, and the
            // saved option marks the preselected row.
            int[] iArr = {0, 1, 2};
            String[] stringArray = liveWallpaperActivity.getResources().getStringArray(R.array.live_wallpaper_options);
            int c = LiveWallpaperActivity.readOption(liveWallpaperActivity);

            SingleChoiceAdapter choiceAdapter = new SingleChoiceAdapter(builder,
                    iArr,
                    c,
                    stringArray,
                    0);

            ListView listView = new ListView(liveWallpaperActivity);
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listView.setAdapter(choiceAdapter);
            listView.setDividerHeight(0);

            // The click listener is attached after show() because it receives the dialog that
            // show() returns.
            AlertDialog dialog = builder.setView(listView).show();
            listView.setOnItemClickListener(new SortItemClickListener(liveWallpaperActivity, iArr, dialog, 1));
            return;
        case 14:
            NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) object;
            // The popup is 90% of the display width and 1.4 times as tall as wide; a 1080 px
            // display gives 972 by 1360 px.
            int width = (int) (newThemeTabActivity.getWindowManager().getDefaultDisplay()
                    .getWidth() * 0.9f);
            int height = (int) (width * 1.4f);
            View inflate = LayoutInflater.from(newThemeTabActivity)
                    .inflate(R.layout.theme_filter_popup,
                            newThemeTabActivity.rootView,
                            false);
            LinearLayout headerView = inflate.findViewById(R.id.filter_header);
            TextView closeButton = inflate.findViewById(R.id.filter_close);
            TextView applyButton = inflate.findViewById(R.id.filter_apply);
            FlowLayout styleChips = inflate.findViewById(R.id.filter_style);
            FlowLayout layoutChips = inflate.findViewById(R.id.filter_layout);
            FlowLayout sizeChips = inflate.findViewById(R.id.filter_size);
            FlowLayout colorChips = inflate.findViewById(R.id.filter_color);
            // Previous selections are reset, then rebuilt from selectedKeys below.
            newThemeTabActivity.selectedStyle = null;
            newThemeTabActivity.selectedLayout = null;
            newThemeTabActivity.selectedSize = null;
            newThemeTabActivity.selectedColor = null;
            // Each selected key is matched against styles, then layouts, sizes and colors, and
            // only the first category containing it is used; the match is stored as its index in
            // string form, and a later key in the same category overwrites an earlier one.
            for (int size = 0; size < newThemeTabActivity.selectedKeys.size(); size++) {
                String str = (String) newThemeTabActivity.selectedKeys.get(size);
                boolean selected = false;
                int j = 0;
                while (true) {
                    if (j >= newThemeTabActivity.styles.size()) {
                        break;
                    } else if (str.equals(newThemeTabActivity.styles.get(j))) {
                        selected = true;
                        newThemeTabActivity.selectedStyle = String.valueOf(j);
                        break;
                    } else {
                        j++;
                    }
                }
                if (selected) {
                    continue;
                } else {
                    for (int j2 = 0; j2 < newThemeTabActivity.layouts.size(); j2++) {
                        if (str.equals(newThemeTabActivity.layouts.get(j2))) {
                            selected = true;
                            newThemeTabActivity.selectedLayout = String.valueOf(j2);
                            break;
                        }
                    }
                }
                if (selected) {
                    continue;
                } else {
                    for (int j3 = 0; j3 < newThemeTabActivity.sizes.size(); j3++) {
                        if (str.equals(newThemeTabActivity.sizes.get(j3))) {
                            selected = true;
                            newThemeTabActivity.selectedSize = String.valueOf(j3);
                            break;
                        }
                    }
                }
                if (selected) {
                    continue;
                } else {
                    for (int k = 0; k < newThemeTabActivity.colors.size(); k++) {
                        if (str.equals(newThemeTabActivity.colors.get(k))) {
                            newThemeTabActivity.selectedColor = String.valueOf(k);
                            break;
                        }
                    }
                }
            }
            // Each chip group is filled from its list and marked with the selection index found
            // above, or null when none matched.
            newThemeTabActivity.populateChips(newThemeTabActivity.styles, styleChips, newThemeTabActivity.selectedStyle);
            newThemeTabActivity.populateChips(newThemeTabActivity.layouts, layoutChips, newThemeTabActivity.selectedLayout);
            newThemeTabActivity.populateChips(newThemeTabActivity.sizes, sizeChips, newThemeTabActivity.selectedSize);
            newThemeTabActivity.populateChips(newThemeTabActivity.colors, colorChips, newThemeTabActivity.selectedColor);
            // The header gets about a tenth of the popup height; 1360 / 9.66 rounds down to 140
            // px.
            headerView.getLayoutParams().height = (int) (height / 9.66f);
            // The last argument makes the popup focusable, and the zero ColorDrawable gives it a
            // transparent background so only the inflated layout is visible.
            PopupWindow popupWindow = new PopupWindow(inflate, width, height, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setAnimationStyle(R.style.FilterPopupAnimation);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.showAtLocation(newThemeTabActivity.rootView, Gravity.CENTER, 0, 0);
            // A request task runs on its own thread while the popup is already showing.
            new Thread(new RequestTask(newThemeTabActivity, true, 1)).start();
            applyButton.setOnClickListener(new ChipsApplyListener(newThemeTabActivity,
                    styleChips,
                    layoutChips,
                    sizeChips,
                    colorChips,
                    popupWindow));
            // The close button reuses this router with kind 15, whose branch dismisses the popup.
            closeButton.setOnClickListener(new ClickRouter(popupWindow, 15));
            // Dismissal, whether by the close button, an outside touch or apply, goes through
            // DismissListener with the activity.
            popupWindow.setOnDismissListener(new DismissListener(newThemeTabActivity));
            return;
        case 15:
            ((PopupWindow) object).dismiss();
            return;
        case 16:
            IntroDialog introDialog = (IntroDialog) object;
            // The click is forwarded only when a listener is set; otherwise it is ignored.
            if (introDialog.clickListener != null) {
                introDialog.clickListener.onClick(v);
            }
            return;
        case 17:
            ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) object;

            // When remote is non-null, the local id and count are used; otherwise the remote ones
            // are, and each step below keeps that same choice.
            if (themeApplyActivity.themeData.remote != null) {
                themeApplyActivity.favoriteCount = NetworkUtils.getLikeCount(themeApplyActivity, themeApplyActivity.themeData.localCount, themeApplyActivity.themeData.localId);
                themeApplyActivity.isFavorite = NetworkUtils.isLiked(themeApplyActivity, themeApplyActivity.themeData.localId);
            } else {
                themeApplyActivity.favoriteCount = NetworkUtils.getLikeCount(themeApplyActivity, themeApplyActivity.themeData.remoteCount, themeApplyActivity.themeData.remoteId);
                themeApplyActivity.isFavorite = NetworkUtils.isLiked(themeApplyActivity, themeApplyActivity.themeData.remoteId);
            }

            // Toggles the like: a theme not yet liked is liked and its count shown and stored as
            // count + 1, for example 10 becomes 11; a liked theme is unliked and stored as count -
            // 1.
            if (!themeApplyActivity.isFavorite) {
                NetworkUtils.like(themeApplyActivity, themeApplyActivity.themeData);
                themeApplyActivity.favoriteCountText.setText(String.valueOf(themeApplyActivity.favoriteCount + 1));
                if (themeApplyActivity.themeData.remote != null) {
                    NetworkUtils.setLikeCount(themeApplyActivity, themeApplyActivity.favoriteCount + 1, themeApplyActivity.themeData.localId);
                } else {
                    NetworkUtils.setLikeCount(themeApplyActivity, themeApplyActivity.favoriteCount + 1, themeApplyActivity.themeData.remoteId);
                }
                if (themeApplyActivity.themeData.remote != null) {
                    themeApplyActivity.themeData.localCount = themeApplyActivity.favoriteCount + 1;
                } else {
                    themeApplyActivity.themeData.remoteCount = themeApplyActivity.favoriteCount + 1;
                }
                themeApplyActivity.favoriteIcon.setImageResource(R.drawable.ic_widget_feed_like);
                if (themeApplyActivity.themeData.remote != null) {
                    NetworkUtils.setLiked(themeApplyActivity, themeApplyActivity.themeData.localId, true);
                } else {
                    NetworkUtils.setLiked(themeApplyActivity, themeApplyActivity.themeData.remoteId, true);
                }
                // Only the like direction sends an analytics event.
                themeApplyActivity.themeData.favorited = true;
                MobclickThemeReceiver.sendEvent(themeApplyActivity, "theme_click_favorite");
            } else {
                NetworkUtils.unlike(themeApplyActivity, themeApplyActivity.themeData);
                themeApplyActivity.favoriteCountText.setText(String.valueOf(themeApplyActivity.favoriteCount - 1));
                if (themeApplyActivity.themeData.remote != null) {
                    NetworkUtils.setLikeCount(themeApplyActivity, themeApplyActivity.favoriteCount - 1, themeApplyActivity.themeData.localId);
                } else {
                    NetworkUtils.setLikeCount(themeApplyActivity, themeApplyActivity.favoriteCount - 1, themeApplyActivity.themeData.remoteId);
                }
                if (themeApplyActivity.themeData.remote != null) {
                    themeApplyActivity.themeData.localCount = themeApplyActivity.favoriteCount - 1;
                } else {
                    themeApplyActivity.themeData.remoteCount = themeApplyActivity.favoriteCount - 1;
                }
                themeApplyActivity.favoriteIcon.setImageResource(R.drawable.ic_widget_feed_unlike);
                if (themeApplyActivity.themeData.remote != null) {
                    NetworkUtils.setLiked(themeApplyActivity, themeApplyActivity.themeData.localId, false);
                } else {
                    NetworkUtils.setLiked(themeApplyActivity, themeApplyActivity.themeData.remoteId, false);
                }
                themeApplyActivity.themeData.favorited = false;
            }
            return;
        case 18:
            AnalyticsHelper.openStore((ThemeTabActivity) object, "theme");
            return;
        case 19:
            WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) object;
            // Cropping starts at once unless a choice dialog is shown first. That happens only
            // when applyDirectly is false and IconPackStore.canSetLockWallpaper().
            if (wallpaperCropperActivity.applyDirectly) {
                new WallpaperCropTask(wallpaperCropperActivity, wallpaperCropperActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else if (IconPackStore.canSetLockWallpaper()) {
                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(wallpaperCropperActivity, R.style.WallpaperCropChoiceDialog);
                // Chosen items go to an ItemClickListener built with this router and kind 3.
                builder2.setTitle(R.string.wallpaper_crop_title).setItems(R.array.wallpaper_crop_choices, new ItemClickListener(this, 3)).show();
                Drawable back = builder2.getBackground();
                // The corner radius from resources is applied only when the dialog background is a
                // MaterialShapeDrawable.
                if (back instanceof MaterialShapeDrawable) {
                    MaterialShapeDrawable myDrawable = (MaterialShapeDrawable) back;
                    final float radius = wallpaperCropperActivity.getResources().getDimension(R.dimen.dialog_corner_radius);
                    myDrawable.setCornerSize(radius);
                }
            } else {
                new WallpaperCropTask(wallpaperCropperActivity, wallpaperCropperActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            return;
        case 20:
            AnalyticsHelper.openStore((WallpaperTabActivity) object, "wallpaper");
            return;
        case 21:
            MainActivity mainActivity = (MainActivity) object;
            // While busy, a second download is refused with a toast.
            if (!mainActivity.isBusy()) {
                // The pending flag is set before the download starts.
                mainActivity.pending = true;
                MainActivity.startDownload(mainActivity);
            } else {
                Toast.makeText(mainActivity, R.string.download_busy, Toast.LENGTH_LONG).show();
            }
            return;
        case 22:
            ((SidebarEditActivity) (object)).finish();
            return;
        case 23:
            String tag = (String) v.getTag();
            SidebarEditActivity sidebarEditActivity = ((SidebarItemHolder) object).activity;
            // The tag moves to shown only if it was actually removed from hidden, so a repeat
            // click cannot add it twice; both adapters refresh because both lists changed.
            if (sidebarEditActivity.hiddenTags.remove(tag)) {
                sidebarEditActivity.shownTags.add(tag);
                sidebarEditActivity.shownAdapter.notifyDataSetChanged();
                sidebarEditActivity.hiddenAdapter.notifyDataSetChanged();
            }
            return;
        case 24:
            WeatherWidgetHolder weatherWidgetHolder = (WeatherWidgetHolder) object;
            // The widget from the holder is set up before the holder is applied.
            WidgetWeatherActivity.setup(WeatherWidgetHolder.getWidget(weatherWidgetHolder));
            WidgetWeatherActivity.apply(weatherWidgetHolder);
            return;
        case 25:
            ClickListenerHolder clickListener = (ClickListenerHolder) object;
            if (clickListener.listener != null) {
                clickListener.listener.onClick(v);
            }
            return;
        case 26:
            Activity background = (Activity) object;
            UIUtil.gotoGooglePlay(background, background.getPackageName());
            // Records the time, in milliseconds, at which the rating page was opened.
            AnalyticsHelper.lastRateTime = System.currentTimeMillis();
            return;
        case 27:
            UpgradePrimeDialogActivity upgradePrimeDialogActivity = (UpgradePrimeDialogActivity) object;
            // The checked box persists a flag in the named preference file; the event is recorded
            // whether or not the box is checked.
            if (upgradePrimeDialogActivity.checkBox.isChecked()) {
                PrefsEditor.getInstance(upgradePrimeDialogActivity).putBoolean(
                        "launcher_extra_pre_name", "no_show_popup_prime", true);
            }
            upgradePrimeDialogActivity.primeManager.recordEvent("os14_prime_all");
            return;
        case 28:
            Intent livePreviewIntent = new Intent();
            WallpaperWallGuideActivity wallpaperWallGuideActivity = (WallpaperWallGuideActivity) object;
            livePreviewIntent.setComponent(new ComponentName(wallpaperWallGuideActivity,
                    WallpaperWallPreviewActivity.class));
            livePreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failed launch is ignored, and the guide closes in either case.
            try {
                wallpaperWallGuideActivity.startActivity(livePreviewIntent);
            } catch (Exception exception) {
            }
            wallpaperWallGuideActivity.finish();
            return;
        default:
            // Every kind not handled above reaches this branch, so the owner must be a
            // WallpaperWallPreviewActivity.
            WallpaperWallPreviewActivity wallpaperWallPreviewActivity = (WallpaperWallPreviewActivity) object;
            // An empty wallpaper list shows a toast instead of setting the wallpaper.
            if (ListUtils.isEmpty(wallpaperWallPreviewActivity.wallpaperPaths)) {
                Toast tst = Toast.makeText(wallpaperWallPreviewActivity,
                        R.string.wallpaper_wall_empty, Toast.LENGTH_SHORT);
                // ToastCompat.fixToast is applied only on API 24 and 25, before show().
                if (Build.VERSION.SDK_INT == 24
                        || Build.VERSION.SDK_INT == 25) {
                    ToastCompat.fixToast(tst);
                }
                tst.show();
            } else {
                try {
                    // Asks the system to preview this app's live wallpaper service directly.
                    Intent intent = new Intent(
                            WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(wallpaperWallPreviewActivity,
                                    WallpaperWallServices.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    wallpaperWallPreviewActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        // When no activity handles the direct preview, the generic live wallpaper
                        // chooser is tried next.
                        Intent intent = new Intent(
                                WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        wallpaperWallPreviewActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                        try {
                            // As a last fallback, a vendor-specific wallpaper action is tried; if
                            // that also has no handler, the exception is printed and nothing else
                            // happens.
                            Intent intent = new Intent();
                            intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            wallpaperWallPreviewActivity.startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
    }
  }
}
