/*
 * Concrete binding that starts with a field count of zero and then tags the root view with this
 * binding for later lookup.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ClockWidgetIos4x2BindingImpl extends ClockWidgetIos4x2Binding {
    public ClockWidgetIos4x2BindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);
        setRootTag(root);
    }
}
