package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;
import com.welrovan.theme.R;

/** Binding of item_theme_info, one cell of the theme detail's preview strip. */
public class ThemeItemInfo extends NoVariablesBinding {
    public final ImageView image;

    public ThemeItemInfo(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        setRootTag(root);
    }
}
