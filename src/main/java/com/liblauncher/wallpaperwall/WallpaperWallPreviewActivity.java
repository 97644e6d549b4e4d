package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liblauncher.wallpaperwall.databinding.ActivityWallpaperWallPreviewBinding;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;

/** The wallpaper wall's preview: the pictures copied so far (wallpaperPaths) and the button that sets the wall. */
public class WallpaperWallPreviewActivity extends Activity {
    public ActivityWallpaperWallPreviewBinding binding;
    public final ArrayList<String> wallpaperPaths = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperWallPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new WallpaperPathAdapter(wallpaperPaths);
        binding.previewList.setLayoutManager(new LinearLayoutManager(this));
        binding.previewList.setAdapter(adapter);
        findViewById(R.id.set_wallpaper).setOnClickListener(new ClickRouter(this, 29));
        findViewById(R.id.close_button).setOnClickListener(new ActionClickListener(this, 17));
    }
}
