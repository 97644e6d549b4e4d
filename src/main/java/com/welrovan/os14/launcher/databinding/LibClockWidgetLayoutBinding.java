/*
 * Abstract binding for the clock widget layout; it declares no views and keeps
 * NoVariablesBinding's inert binding methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class LibClockWidgetLayoutBinding extends NoVariablesBinding {
    protected LibClockWidgetLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
