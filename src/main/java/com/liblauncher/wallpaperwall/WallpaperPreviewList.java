package com.liblauncher.wallpaperwall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The preview screen's list of picked wallpapers; loadHelper.loaded is set once the copies are in. */
public class WallpaperPreviewList extends RecyclerView {
    public final LoadHelper loadHelper = new LoadHelper();

    public WallpaperPreviewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LoadHelper {
        public boolean loaded;
    }
}
