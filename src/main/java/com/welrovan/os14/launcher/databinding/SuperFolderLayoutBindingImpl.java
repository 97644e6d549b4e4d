/*
 * Concrete binding that observes no fields and tags its root view so the binding can be looked up
 * from that view.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SuperFolderLayoutBindingImpl extends SuperFolderLayoutBinding {
    public SuperFolderLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);
        setRootTag(root);
    }
}
