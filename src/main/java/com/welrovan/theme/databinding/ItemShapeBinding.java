/*
 * Looks up the title text and icon image of one inflated item view, so an adapter can fill them
 * directly. Zero local fields go to the base binding, and the root is tagged last, after both
 * lookups.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;
import com.welrovan.theme.R;

/** Binding of item_shape, one icon cell of the theme preview grid. */
public class ItemShapeBinding extends NoVariablesBinding {
    public final TextView title;
    public final ImageView icon;

    public ItemShapeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        icon = root.findViewById(R.id.icon);
        setRootTag(root);
    }
}
