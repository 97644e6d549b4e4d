/*
 * Abstract binding for the tab color config content layout; no view fields, with
 * NoVariablesBinding's inert binding behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class TabColorConfigContentBinding extends NoVariablesBinding {
    protected TabColorConfigContentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
