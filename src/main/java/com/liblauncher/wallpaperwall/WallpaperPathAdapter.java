package com.liblauncher.wallpaperwall;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/** One picture per copied wallpaper file. */
public class WallpaperPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> paths;

    public WallpaperPathAdapter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight() / 3));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageURI(Uri.fromFile(new File(paths.get(position))));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
