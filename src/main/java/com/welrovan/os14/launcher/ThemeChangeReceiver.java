package com.welrovan.os14.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.File;

import com.welrovan.theme.NetworkUtils;

import app.receivers.PrefsEditor;

import storage.AppPaths;

/**
 * The launcher's side of the store's theme apply: an applied theme's icon config goes to the icon
 * cache and the icons are loaded again with it; uninstalling the applied theme takes it away. The icon
 * studio's apply (apply_icon_pack) gives the apps the icons made for them.
 */
public class ThemeChangeReceiver extends BroadcastReceiver {
    private static final String THEME_PREFIX = "com.welrovan.theme.";
    private final Launcher mLauncher;
    private String mAppliedTheme;

    public ThemeChangeReceiver(Launcher launcher) {
        mLauncher = launcher;
    }

    static IntentFilter filter(Context context) {
        IntentFilter filter = new IntentFilter("action_download_and_apply_theme");
        filter.addAction(context.getPackageName() + ".ACTION_APPLY_THEME");
        filter.addAction("uninstall_theme");
        filter.addAction("apply_icon_pack");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IconCache cache = mLauncher.getModel().mIconCache;
        if ("uninstall_theme".equals(intent.getAction())) {
            if (!TextUtils.equals(mAppliedTheme, intent.getStringExtra("uninstall_name"))) {
                return;
            }
            mAppliedTheme = null;
            cache.applyTheme(null, null);
        } else if ("apply_icon_pack".equals(intent.getAction())) {
            cache.mStudioIcons = true;
            PrefsEditor.getInstance(context).putBoolean(PrefsEditor.getPrefsName(context), "studio_icons_applied", true);
        } else {
            apply(intent.getStringExtra(intent.hasExtra("EXTRA_THEME_PKG") ? "EXTRA_THEME_PKG" : "extra_theme_package_name"),
                    intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
        }
        mLauncher.getModel().startLoader(mLauncher);
    }

    /** At the launcher's start, the icon cache takes again the theme the store saved as applied, and the studio's applied icons. */
    void restore(Context context) {
        mLauncher.getModel().mIconCache.mStudioIcons = context.getSharedPreferences(PrefsEditor.getPrefsName(context), Context.MODE_PRIVATE)
                .getBoolean("studio_icons_applied", false);
        String saved = NetworkUtils.getApplyPackage(context);
        if (saved != null) {
            apply(saved.contains(".") ? saved : THEME_PREFIX + saved, NetworkUtils.getApplyName(context));
        }
    }

    private void apply(String pkg, String name) {
        mAppliedTheme = name != null ? name : pkg.startsWith(THEME_PREFIX) ? pkg.substring(THEME_PREFIX.length()) : pkg;
        mLauncher.getModel().mIconCache.applyTheme(pkg, new File(AppPaths.THEME_FILE_PATH, mAppliedTheme));
    }
}
