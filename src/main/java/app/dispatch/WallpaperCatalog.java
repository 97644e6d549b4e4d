package app.dispatch;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The wallpaper picker's strip of kept wallpapers: the adapter that lists them and the picker's context. */
public final class WallpaperCatalog {

    public final Context context;
    public final RecyclerView.Adapter<?> adapter;

    public WallpaperCatalog(Context context, RecyclerView.Adapter<?> adapter) {
        this.context = context;
        this.adapter = adapter;
    }
}
