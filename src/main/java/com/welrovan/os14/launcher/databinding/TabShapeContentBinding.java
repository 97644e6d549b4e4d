/*
 * Typed base for this layout's binding; its constructor arguments pass through unchanged.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class TabShapeContentBinding extends NoVariablesBinding {
    protected TabShapeContentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
