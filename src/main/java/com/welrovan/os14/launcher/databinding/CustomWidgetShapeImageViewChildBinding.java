/*
 * Abstract binding for the shape image view child layout of a custom widget; no view fields, with
 * NoVariablesBinding's no-op binding behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class CustomWidgetShapeImageViewChildBinding extends NoVariablesBinding {
    protected CustomWidgetShapeImageViewChildBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
