/*
 * Abstract binding for the 4x2 clock widget layout; it holds no views and inherits
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ClockWidgetIos4x2Binding extends NoVariablesBinding {
    protected ClockWidgetIos4x2Binding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
