/*
 * Abstract binding for the free-style text clock layout; it declares no view fields and inherits
 * NoVariablesBinding's no-op methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ClockFreeStyleTextClockLayoutBinding extends NoVariablesBinding {
    protected ClockFreeStyleTextClockLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
