/*
 * Abstract binding for the flip widget item edit layout, declaring no views and relying on
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FlipWidgetItemEditLayoutBinding extends NoVariablesBinding {
    protected FlipWidgetItemEditLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
