package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/** The "mine" page's wallpapers: the installed themes' wallpapers. */
public class MineWallpaperView extends FrameLayout {
    public final Context context;
    public ArrayList wallpapers;

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bindData(Object data) {
        if (wallpapers == null) wallpapers = new ArrayList();
    }
}
