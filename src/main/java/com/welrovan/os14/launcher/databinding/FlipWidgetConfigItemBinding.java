/*
 * Abstract binding for the flip widget config item layout; no view fields, with inert behavior
 * from NoVariablesBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FlipWidgetConfigItemBinding extends NoVariablesBinding {
    protected FlipWidgetConfigItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
