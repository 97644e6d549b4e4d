package com.google.android.material.snackbar;

import android.view.View;

import app.theme.ui.WallpaperFeedAdapter;
import beans.WallpaperInfo;
import util.LauncherUtils;

/** A wallpaper search card's picture, tapped: kind 4 opens the wallpaper's detail. */
public final class a_2 implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Object item;

    public a_2(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.openWallpaperDetail(((WallpaperFeedAdapter) target).getActivity(), (WallpaperInfo) item);
    }
}
