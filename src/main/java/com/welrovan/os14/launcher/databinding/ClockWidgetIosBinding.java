/*
 * Abstract binding for a clock widget layout; it declares no views and keeps NoVariablesBinding's
 * no-op methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ClockWidgetIosBinding extends NoVariablesBinding {
    protected ClockWidgetIosBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
