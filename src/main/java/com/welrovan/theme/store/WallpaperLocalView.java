package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import beans.ThemeDataBeans;

/** The store's local wallpapers: those of the installed themes, exported to wallpaperPaths. */
public class WallpaperLocalView extends FrameLayout {
    public final Context context;
    public Activity activity;
    public ArrayList themes;
    public final ArrayList<String> wallpaperPaths = new ArrayList<>();

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Adds each theme package not yet listed, its wallpaper to be exported to files/wallpaper/<package>. */
    public void addThemes(PackageManager pm, List<ResolveInfo> infos) {
        File dir = new File(context.getFilesDir(), "wallpaper");
        dir.mkdirs();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            if (themes.stream().anyMatch(t -> pkg.equals(((ThemeDataBeans) t).getMThemePackageName()))) continue;
            ThemeDataBeans bean = new ThemeDataBeans();
            bean.setMThemePackageName(pkg);
            bean.setMThemeName(String.valueOf(info.loadLabel(pm)));
            bean.wallpaperPath = new File(dir, pkg).getPath();
            themes.add(bean);
            wallpaperPaths.add(bean.wallpaperPath);
        }
    }
}
