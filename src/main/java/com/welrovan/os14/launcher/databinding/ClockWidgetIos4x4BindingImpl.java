/*
 * Concrete binding that observes zero fields and tags its root view so the binding can be looked
 * up from that view.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ClockWidgetIos4x4BindingImpl extends ClockWidgetIos4x4Binding {
    public ClockWidgetIos4x4BindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);
        setRootTag(root);
    }
}
