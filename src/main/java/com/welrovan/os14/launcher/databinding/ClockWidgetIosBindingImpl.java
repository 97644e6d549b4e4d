/*
 * Concrete binding for a layout inflated into several root views, where the first root serves as
 * the binding root and every root is tagged.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ClockWidgetIosBindingImpl extends ClockWidgetIosBinding {
    public ClockWidgetIosBindingImpl(DataBindingComponent component, View[] roots) {
        // Indexes roots[0] directly, so an empty array throws here before any tagging happens.
        super(component, roots[0], 0);
        setRootTag(roots);
    }
}
