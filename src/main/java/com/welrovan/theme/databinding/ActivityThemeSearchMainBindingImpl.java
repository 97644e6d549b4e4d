/*
 * Concrete search-screen binding: it passes zero local fields and tags the root only after the
 * superclass has found every view.
 */
package com.welrovan.theme.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityThemeSearchMainBindingImpl extends ActivityThemeSearchMainBinding {
    public ActivityThemeSearchMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }
}
