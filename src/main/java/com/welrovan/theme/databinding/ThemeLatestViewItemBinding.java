/*
 * Collects the views of one card in the latest-themes list: preview image, new badge, like count
 * and icon, name and like area. Two styles of ids are looked up side by side, snake_case such as
 * like_count_text and camelCase such as likeCount, so code can read either set.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;
import com.welrovan.theme.R;

public abstract class ThemeLatestViewItemBinding extends NoVariablesBinding {
    public final ImageView themePreview;
    public final View newBadge;
    public final TextView likeCountText;
    public final ImageView likeIcon;
    public final TextView themeName;
    public final View likeLayout;
    public final ImageView preview;
    public final View badge;
    public final TextView likeCount;
    public final TextView title;
    public final View likeButton;

    /**
     * Every lookup runs once, here. An id missing from the inflated layout leaves its field null.
     */
    protected ThemeLatestViewItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        this.themePreview = root.findViewById(R.id.theme_preview);
        this.newBadge = root.findViewById(R.id.new_badge);
        this.likeCountText = root.findViewById(R.id.like_count_text);
        this.likeIcon = root.findViewById(R.id.like_icon);
        this.themeName = root.findViewById(R.id.theme_name);
        this.likeLayout = root.findViewById(R.id.like_layout);
        this.preview = root.findViewById(R.id.preview);
        this.badge = root.findViewById(R.id.badge);
        this.likeCount = root.findViewById(R.id.likeCount);
        this.title = root.findViewById(R.id.title);
        this.likeButton = root.findViewById(R.id.likeButton);
    }
}
