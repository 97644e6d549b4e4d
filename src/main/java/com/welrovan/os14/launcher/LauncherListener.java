/*
 * Reacts to two callbacks on behalf of a Launcher. A data callback re-derives the light or dark
 * desktop theme from the wallpaper palette shared through AutoChangeColorUtil and writes the
 * matching colours into SettingData. A ripple-complete callback opens the calendar or search. The
 * palette is filled elsewhere, for instance by LauncherTaskRunnable mode 15, so back() has effect
 * only after that has run. Both branches of back() write the same settings with swapped values,
 * and several colours are replaced only when they still hold the opposite theme's default.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.palette.graphics.Palette;

import app.task.OnRippleCompleteListener;
import com.example.search.view.RippleView;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AutoChangeColorUtil;

import java.util.Objects;
import callback.DataListener;

/**
 * Serves two callbacks. actionMode only selects the onComplete branch; back() never reads it.
 */
final class LauncherListener implements OnRippleCompleteListener, DataListener {
    public final int actionMode;
    /**
     * Supplies resources, the status bar and startActivity for both callbacks.
     */
    final Launcher launcher;

    public LauncherListener(Launcher launcher, int mode) {
        this.actionMode = mode;
        this.launcher = launcher;
    }

    /**
     * Re-derives the light/dark theme from the cached wallpaper palette. The incoming msg is
     * always overwritten, so its value never matters. With no palette cached, no setting is
     * touched.
     */
    @Override // callback.DataListener
    public void back(String msg) {
        // Static field shared with the loading task, read once here so both branches test the same
        // palette.
        Palette palette = AutoChangeColorUtil.mWallpaperPalette;
        Objects.toString(palette);
        if (palette != null) {
            // Only a super-light palette counts as light. Every other palette, including mid-tone
            // ones, takes the dark-wallpaper branch.
            if (AutoChangeColorUtil.isSuperLight(palette)) {
                msg = "true";
            } else {
                AutoChangeColorUtil.isSuperDark(palette);
                msg = "false";
            }
            SettingData.getWallpaperIsLight(LauncherApplication.getContext());
            // The flag stays a string because SettingData stores wallpaper lightness as the text
            // true or false.
            if (msg.equals("true")) {
                SettingData.setWeatherIcon(LauncherApplication.getContext(), true);
                // On a light wallpaper the page indicator and labels take
                // dark_theme_settings_text; the dark branch uses dark_theme_settings_text_color.
                SettingData.setPageIndicatorColor(LauncherApplication.getContext(), launcher.getResources().getColor(R.color.dark_theme_settings_text));
                // The label colour is switched only while it still holds the other theme's
                // default, so a colour the user picked is kept.
                if (SettingData.getDesktopIconLabelColor(LauncherApplication.getContext()) == launcher.getResources().getColor(R.color.dark_theme_settings_text_color)) {
                    SettingData.setDesktopIconLabelColor(LauncherApplication.getContext(), launcher.getResources().getColor(R.color.dark_theme_settings_text));
                }
                // Only -1 (opaque white) and 1728053247 are replaced; any other search bar colour
                // is left as set.
                if (SettingData.getSearchBarColor(LauncherApplication.getContext()) == Color.WHITE || SettingData.getSearchBarColor(LauncherApplication.getContext()) == 1728053247) {
                    // The S20 flag picks the replacement search bar colour; otherwise opaque black
                    // is used.
                    if (Utilities.IS_S20_LAUNCHER) {
                        SettingData.setSearchBarColor(LauncherApplication.getContext(), 603979776);
                    } else {
                        SettingData.setSearchBarColor(LauncherApplication.getContext(), Color.BLACK);
                    }
                }
                SettingData.setWallpaperIsLight(LauncherApplication.getContext(), msg);
                // IS_IOS_LAUNCHER is tested first, so if both flags were set only the iOS folder
                // settings would change.
                if (Utilities.IS_IOS_LAUNCHER) {
                    // Colours are ARGB ints: -1 is opaque white and -16777216 opaque black. The
                    // dock only flips from white to black here, and from black to white in the
                    // dark branch.
                    if (SettingData.getDockBgColor(LauncherApplication.getContext()) == Color.WHITE) {
                        SettingData.setDockBgColor(LauncherApplication.getContext(), Color.BLACK);
                    }
                    // The folder auto colour is written as a hex string unconditionally, while the
                    // folder label colour only flips from white.
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#000000");
                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.WHITE) {
                        SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), Color.BLACK);
                    }
                } else if (Utilities.IS_S20_LAUNCHER) {
                    SettingData.setFolderPreviewBackgroundColor(LauncherApplication.getContext(), Color.parseColor("#000000"));
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#000000");
                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.WHITE) {
                        SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), Color.BLACK);
                    }
                }
                // Null until the status bar exists; true asks LauncherStatusBar for dark status
                // icons.
                if (Launcher.getStatusBar(launcher) != null) {
                    Launcher.getStatusBar(launcher).updateStatusColorMode(true);
                }
                // Persists the same dark-icon choice made on the status bar just above.
                SettingData.setDesktopStatusDarkIcon(LauncherApplication.getContext(), true);
                // Takes false on a light wallpaper and true on a dark one.
                BubbleTextView.updateDimmedColor(LauncherApplication.getContext(), false);
            } else {
                // Dark wallpaper: the same settings as the light branch, with the light and dark
                // values swapped.
                SettingData.setWeatherIcon(LauncherApplication.getContext(), false);
                SettingData.setPageIndicatorColor(LauncherApplication.getContext(), launcher.getResources().getColor(R.color.dark_theme_settings_text_color));
                if (SettingData.getDesktopIconLabelColor(LauncherApplication.getContext()) == launcher.getResources().getColor(R.color.dark_theme_settings_text)) {
                    SettingData.setDesktopIconLabelColor(LauncherApplication.getContext(), launcher.getResources().getColor(R.color.dark_theme_settings_text_color));
                }
                // Only opaque black is reset here, so a search bar colour the user chose stays.
                if (SettingData.getSearchBarColor(LauncherApplication.getContext()) == Color.BLACK) {
                    SettingData.setSearchBarColor(LauncherApplication.getContext(), launcher.getResources().getColor(R.color.theme_search_bar_text_color_2));
                }
                SettingData.setWallpaperIsLight(LauncherApplication.getContext(), msg);
                if (Utilities.IS_IOS_LAUNCHER) {
                    if (SettingData.getDockBgColor(LauncherApplication.getContext()) == Color.BLACK) {
                        SettingData.setDockBgColor(LauncherApplication.getContext(), Color.WHITE);
                    }
                    // Here the iOS branch also sets the folder preview background, which the light
                    // iOS branch does not touch.
                    SettingData.setFolderPreviewBackgroundColor(LauncherApplication.getContext(), Color.parseColor("#ffffff"));
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#FFFFFF");
                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.BLACK) {
                        SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), Color.WHITE);
                    }
                } else if (Utilities.IS_S20_LAUNCHER) {
                    SettingData.setFolderPreviewBackgroundColor(LauncherApplication.getContext(), Color.parseColor("#ffffff"));
                    SettingData.setFolderAutoColor(LauncherApplication.getContext(), "#FFFFFF");

                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.BLACK) {
                        SettingData.setFolderIconLabelColor(LauncherApplication.getContext(), Color.WHITE);
                    }
                }
                // false lets the status bar draw light icons over the dark wallpaper.
                if (Launcher.getStatusBar(launcher) != null) {
                    Launcher.getStatusBar(launcher).updateStatusColorMode(false);
                }
                SettingData.setDesktopStatusDarkIcon(LauncherApplication.getContext(), false);
                BubbleTextView.updateDimmedColor(LauncherApplication.getContext(), true);
            }
        }
    }

    @Override // app.task.OnRippleCompleteListener
    public void onComplete(RippleView v) {
        // Mode 1 opens the calendar through a VIEW intent; every other mode starts search.
        switch (this.actionMode) {
            // Example: a listener built with mode 1 opens the calendar; mode 0, 2 or any other
            // value starts search.
            case 1:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // NEW_TASK lets the calendar start in its own task rather than in the
                    // launcher's.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Matched by data and type, so any app declaring this URI and the time/epoch
                    // type can take it.
                    intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
                    launcher.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                launcher.onSearchRequested();
                return;
        }
    }
}
