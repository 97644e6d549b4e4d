/*
 * Abstract binding for the image view child layout of a custom widget; it holds no views and keeps
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class CustomWidgetImageViewChildBinding extends NoVariablesBinding {
    protected CustomWidgetImageViewChildBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
