/*
 * Concrete latest-theme card binding: no local fields, and the root is tagged once the superclass
 * has found every view.
 */
package com.welrovan.theme.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThemeLatestViewItemBindingImpl extends ThemeLatestViewItemBinding {
    public ThemeLatestViewItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }
}
