package com.liblauncher.wallpaperwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.liblauncher.wallpaperwall.WallpaperPreviewList;
import com.welrovan.os14.launcher.R;

public final class ActivityWallpaperWallPreviewBinding implements ViewBinding {
    public final View root;
    public final View loadingView;
    public final TextView selectedCountText;
    public final WallpaperPreviewList previewList;

    private ActivityWallpaperWallPreviewBinding(View root) {
        this.root = root;
        loadingView = root.findViewById(R.id.loading_view);
        selectedCountText = root.findViewById(R.id.selected_count_text);
        previewList = root.findViewById(R.id.preview_list);
    }

    public static ActivityWallpaperWallPreviewBinding inflate(LayoutInflater inflater) {
        return new ActivityWallpaperWallPreviewBinding(inflater.inflate(R.layout.activity_wallpaper_wall_preview, null));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
