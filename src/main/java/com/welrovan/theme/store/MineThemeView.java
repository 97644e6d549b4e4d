package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.aldabex.AldaBexTask;
import app.receivers.MultiReceiver;
import app.theme.ui.ThemeListAdapter;
import beans.ThemeDataBeans;
import storage.AppPaths;

/**
 * The "mine" page of the theme store: the built-in theme, then the themes downloaded from the store
 * (one folder each in the theme folder), the applied one marked. A tap on a downloaded theme opens
 * its preview; on the built-in theme it applies it (AldaBexTask 19). A long press on a downloaded
 * theme uninstalls it (MultiReceiver 3).
 */
public class MineThemeView extends ListView {
    public final Context context;
    public ArrayList themes = new ArrayList();
    /** Theme package to its index in themes. */
    public HashMap themeIndexes = new HashMap();
    public String appliedThemePkg;
    /** Set while a theme's wallpaper has been set and the theme itself is still to apply. */
    public boolean wallpaperApplied;
    /** The index in themes of the theme AldaBexTask 19 applies. */
    public int applyIndex = 1;
    public ProgressDialog progressDialog;
    public final ThemeListAdapter adapter = new ThemeListAdapter(themes);
    private final MultiReceiver receiver = new MultiReceiver(this, 3);
    /** The applied theme as the store last saved it. */
    private String savedApply;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            ThemeDataBeans theme = (ThemeDataBeans) themes.get(position);
            if (theme.isLocal) {
                // the applied theme is the one a theme applied from the preview replaces
                Object applied = themeIndexes.get(appliedThemePkg);
                if (applied != null) {
                    adapter.selectedPosition = (Integer) applied;
                    adapter.selectedItem = (ThemeDataBeans) themes.get(adapter.selectedPosition);
                }
                context.startActivity(new Intent(context, ThemePreviewActivity.class).putExtra("theme_data", theme));
            } else {
                applyIndex = position;
                post(new AldaBexTask(this, 19));
            }
        });
        setOnItemLongClickListener((parent, view, position, id) -> {
            ThemeDataBeans theme = (ThemeDataBeans) themes.get(position);
            if (theme.isLocal) {
                context.sendBroadcast(new Intent("uninstall_theme").setPackage(context.getPackageName()).putExtra("uninstall_position", position)
                        .putExtra("uninstall_pkg", theme.getMThemePackageName()).putExtra("uninstall_name", theme.getMThemeName()));
            }
            return theme.isLocal;
        });
        appliedThemePkg = context.getPackageName();
        refreshThemes();
    }

    /** The launcher's own theme: its package is the launcher, whose theme_wallpaper names its wallpaper. */
    public static ThemeDataBeans builtInTheme(Context context) {
        ThemeDataBeans theme = new ThemeDataBeans();
        theme.setMThemeName(context.getString(R.string.mine_theme_default));
        theme.setMThemePackageName(context.getPackageName());
        return theme;
    }

    /** Lists the built-in and the downloaded themes again; a theme the store applied since is the applied one. */
    public void refreshThemes() {
        String saved = NetworkUtils.getApplyPackage(context);
        if (saved != null && !saved.equals(savedApply)) {
            savedApply = saved;
            appliedThemePkg = saved.contains(".") ? saved : "com.welrovan.theme." + saved;
        }
        themes.clear();
        themes.add(builtInTheme(context));
        File[] folders = new File(AppPaths.THEME_FILE_PATH).listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                ThemeDataBeans theme = new ThemeDataBeans();
                theme.setName(folder.getName());
                theme.setMThemeName(folder.getName());
                theme.setMThemePackageName("com.welrovan.theme." + folder.getName());
                theme.setMImgFilePath(AppPaths.themePath);
                theme.isLocal = true;
                themes.add(theme);
            }
        }
        themeIndexes.clear();
        adapter.selectedPosition = -1;
        for (int i = 0; i < themes.size(); i++) {
            ThemeDataBeans theme = (ThemeDataBeans) themes.get(i);
            themeIndexes.put(theme.getMThemePackageName(), i);
            theme.applied = theme.getMThemePackageName().equals(appliedThemePkg);
        }
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        refreshThemes();
    }

    /** The theme applied without a wallpaper of its own (or once it is set): the wait ends. */
    public void handleMissingWallpaper() {
        if (progressDialog != null) progressDialog.dismiss();
        refreshThemes();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter("uninstall_theme");
        filter.addAction(context.getPackageName() + ".ACTION_APPLY_THEME");
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context.unregisterReceiver(receiver);
    }
}
