/*
 * Abstract binding for the custom text clock layout; no view fields, with no-op behavior inherited
 * from NoVariablesBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class CustomTextClockLayoutBinding extends NoVariablesBinding {
    protected CustomTextClockLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
