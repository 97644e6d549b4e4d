/*
 * Finds the four views of a wallpaper search card once, at construction: its image, new badge,
 * like icon and like count. An adapter binding a card can then set them without further lookups.
 * The base binding gets zero local fields, and setRootTag runs only after every field is assigned.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;
import com.welrovan.theme.R;

/** Binding of wallpaper_feed_item_view, a wallpaper search card. */
public class WallpaperFeedItemViewBinding extends NoVariablesBinding {
    public final ImageView wallpaperImage;
    public final View newBadge;
    public final ImageView likeIcon;
    public final TextView likeCountText;

    public WallpaperFeedItemViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        wallpaperImage = root.findViewById(R.id.wallpaper_image);
        newBadge = root.findViewById(R.id.new_badge);
        likeIcon = root.findViewById(R.id.like_icon);
        likeCountText = root.findViewById(R.id.like_count_text);
        setRootTag(root);
    }
}
