/*
 * Picker screen that lists a WallpaperFragment, the files beside the "kept" wallpaper file and a
 * gallery button. Picking from the gallery or tapping a kept file calls load, which records the
 * uri, disables the set button and decodes the picture on a TaskExecutor worker. The worker stores
 * 2 on the source when decoding gives a bitmap, otherwise 1, and hands the source to a
 * MultiTaskRunnable on the main thread, with kind 11 for gallery pictures and 12 for kept files.
 * The set button opens the crop screen with the last picked uri as its data.
 */
package com.android.wallpaperpicker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;
import java.io.InputStream;

import app.bitmapsource.FileBitmapSource;
import app.bitmapsource.UriBitmapSource;
import app.dispatch.SpacingDecoration;
import app.dispatch.WallpaperCatalog;
import app.task.TaskExecutor;
import app.taskholder.TaskHolder;
import app.tasks.MultiTaskRunnable;
import wallpaper.WallpaperFragment;

/**
 * The launcher's own wallpaper picker: the store's wallpapers, the pictures kept in the wallpaper folder
 * and a picture from the gallery. A picked picture loads in the background; once it is in, the set
 * button opens the crop screen on it. The wallpaper wall starts here too.
 */
public class WallpaperPickerActivity extends FragmentActivity {
    /**
     * Mirrors the set button's enabled state; change it only through setWallpaperButtonEnabled so
     * the flag and the view agree.
     */
    public boolean wallpaperButtonEnabled;
    /**
     * Set by load before decoding starts, so the crop screen always receives the most recently
     * picked uri.
     */
    private Uri picked;
    /** The saved wallpaper images' database (TaskHolder kind 11). */
    public TaskHolder savedImages;
    /**
     * The gallery result is null when the user backs out, and then nothing loads.
     */
    private final ActivityResultLauncher<String> gallery = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) load(uri, 11, new UriBitmapSource(uri));
    });

    public void setWallpaperButtonEnabled(boolean enabled) {
        wallpaperButtonEnabled = enabled;
        findViewById(R.id.picker_set).setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_picker);
        savedImages = new TaskHolder(this);
        // The fragment is added only on first creation; on re-creation the fragment manager
        // restores it, and adding it again would list it twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.picker_list, new WallpaperFragment()).commit();
        }
        // The set button starts disabled, and load disables it again for each new pick.
        setWallpaperButtonEnabled(false);
        findViewById(R.id.picker_gallery).setOnClickListener(v -> gallery.launch("image/*"));
        findViewById(R.id.picker_wall).setOnClickListener(v -> startActivity(new Intent(this, WallpaperWallGuideActivity.class)));
        findViewById(R.id.picker_set).setOnClickListener(v -> startActivity(new Intent(this, WallpaperCropActivity.class).setData(picked)));
        // listFiles returns null when the folder is missing or unreadable, so that case becomes an
        // empty list rather than a crash in getItemCount.
        File[] listed = WallpaperSetActivity.wallpaperFile("kept").getParentFile().listFiles();
        File[] kept = listed == null ? new File[0] : listed;
        RecyclerView tiles = findViewById(R.id.picker_kept);
        tiles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list shows catalog.adapter and spaces its items with the catalog, built around this
        // adapter; each row is a plain TextView showing a file name.
        WallpaperCatalog catalog = new WallpaperCatalog(this, new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // kept is fixed when onCreate runs, so files added later do not appear until the
                // activity is created again.
                File file = kept[position];
                ((TextView) holder.itemView).setText(file.getName());
                holder.itemView.setOnClickListener(v -> load(Uri.fromFile(file), 12, new FileBitmapSource(file)));
            }

            @Override
            public int getItemCount() {
                return kept.length;
            }
        });
        tiles.setAdapter(catalog.adapter);
        tiles.addItemDecoration(new SpacingDecoration(catalog));
    }

    /** Loads the picture at uri in the background and reports its source (state 2 once loaded) through MultiTaskRunnable kind. */
    private void load(Uri uri, int kind, Object source) {
        picked = uri;
        setWallpaperButtonEnabled(false);
        TaskExecutor.execute(() -> {
            // The state stays 1 when the stream cannot open, reading throws, or decodeStream
            // returns null; it becomes 2 only for a decoded bitmap.
            int state = 1;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                if (BitmapFactory.decodeStream(in) != null) state = 2;
            } catch (Exception e) {
                // unreadable: stays at state 1
            }
            // Both callers pass a UriBitmapSource or a FileBitmapSource, so the cast in the else
            // branch holds.
            if (source instanceof UriBitmapSource) ((UriBitmapSource) source).setState(state);
            else ((FileBitmapSource) source).setState(state);
            // The report goes back to the main thread, where the view changes can happen.
            runOnUiThread(new MultiTaskRunnable(kind, this, source));
        });
    }
}
