/*
 * Abstract binding for the text clock child layout of a custom widget, holding no views and
 * relying on NoVariablesBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class CustomWidgetTextClockChildBinding extends NoVariablesBinding {
    protected CustomWidgetTextClockChildBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
