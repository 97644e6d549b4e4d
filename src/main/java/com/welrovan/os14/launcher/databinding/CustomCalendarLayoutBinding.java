/*
 * Abstract binding for the custom calendar layout, with no view fields and NoVariablesBinding's
 * inert binding methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class CustomCalendarLayoutBinding extends NoVariablesBinding {
    protected CustomCalendarLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
