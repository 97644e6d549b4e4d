/*
 * Abstract binding for the clock theme list view layout; no view fields, with NoVariablesBinding's
 * inert binding methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ClockThemeListViewBinding extends NoVariablesBinding {
    protected ClockThemeListViewBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
