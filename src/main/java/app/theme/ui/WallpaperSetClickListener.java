/*
 * On click, starts WallpaperRegistry with the stored config, the activity and a ResultCallback
 * built from 2 and this listener. Through this listener, that callback can reach the activity,
 * application, callback and data fields, none of which onClick reads.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;
import wallpaper.WallpaperConfig;
import wallpaper.WallpaperRegistry;

public final class WallpaperSetClickListener implements View.OnClickListener {
    public final WallpaperSetActivity activity;
    public final Application application;
    public final WallpaperConfig config;
    public final ActionCallback callback;
    public final ShapeViewHolder data;

    public WallpaperSetClickListener(WallpaperSetActivity activity, Application application, WallpaperConfig config, ActionCallback callback, ShapeViewHolder data) {
        this.activity = activity;
        this.application = application;
        this.config = config;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ResultCallback resultCallback = new ResultCallback(2, this);
        WallpaperRegistry.getInstance(activity).start(config, activity, resultCallback);
    }
}
