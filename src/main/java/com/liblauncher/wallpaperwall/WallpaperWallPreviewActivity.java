package com.liblauncher.wallpaperwall;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liblauncher.wallpaperwall.databinding.ActivityWallpaperWallPreviewBinding;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.dispatch.ResultCallbackAdapter;

import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;

/**
 * The wallpaper wall's preview: its pick button copies the chosen pictures into the wall's folder
 * (wallpaperPaths), listed here; its set button makes the wall the live wallpaper.
 */
public class WallpaperWallPreviewActivity extends ComponentActivity {
    public ActivityWallpaperWallPreviewBinding binding;
    public final ArrayList<String> wallpaperPaths = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;
    @SuppressWarnings("unchecked")
    private final ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
            (ActivityResultCallback) new ResultCallbackAdapter(this, 13));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperWallPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new WallpaperPathAdapter(wallpaperPaths);
        binding.previewList.setLayoutManager(new LinearLayoutManager(this));
        binding.previewList.setAdapter(adapter);
        findViewById(R.id.set_wallpaper).setOnClickListener(new ClickRouter(this, 29));
        findViewById(R.id.pick_button).setOnClickListener(v -> picker.launch("image/*"));
        findViewById(R.id.close_button).setOnClickListener(new ActionClickListener(this, 17));
    }
}
