package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.aldabex.AldaBexTask;
import app.task.TaskExecutor;
import app.theme.ui.MineWallpaperAdapter;
import app.theme.ui.MineWallpaperItem;
import beans.ThemeDataBeans;
import favorite.FavoriteStore;

/**
 * The "mine" page's wallpapers: a row to pick images, one for the system's wallpaper chooser, then
 * the saved wallpapers, the built-in theme's wallpaper exported among them (AldaBexTask 20).
 */
public class MineWallpaperView extends RecyclerView {
    public final Context context;
    public final Activity activity;
    /** The themes whose wallpapers are to be exported. */
    public ArrayList wallpapers;
    public final ArrayList<MineWallpaperItem> items = new ArrayList<>();
    /** A wallpaper set and kept (WallpaperSetTask): the saved ones are listed again. */
    private final BroadcastReceiver installUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadItems();
        }
    };

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = (Activity) context;
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MineWallpaperAdapter(this));
    }

    /** Exports the built-in theme's wallpaper to the saved ones on a worker, then lists them. */
    public void bindData(Object data) {
        ThemeDataBeans builtIn = MineThemeView.builtInTheme(context);
        FavoriteStore.wallpaperDir().mkdirs();
        builtIn.wallpaperPath = new File(FavoriteStore.wallpaperDir(), builtIn.getMThemePackageName() + ".jpg").getPath();
        wallpapers = new ArrayList();
        wallpapers.add(builtIn);
        TaskExecutor.execute(() -> {
            new AldaBexTask(this, 20).run();
            post(this::loadItems);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ContextCompat.registerReceiver(context, installUpdate, new IntentFilter("action_theme_install_update"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.unregisterReceiver(installUpdate);
        super.onDetachedFromWindow();
    }

    public void loadItems() {
        items.clear();
        for (String path : FavoriteStore.loadWallpapers()) items.add(new MineWallpaperItem("normal", path));
        getAdapter().notifyDataSetChanged();
    }
}
