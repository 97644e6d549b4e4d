/*
 * Abstract binding for the decoration option item layout; no view fields, with
 * NoVariablesBinding's no-op behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ItemDecorationOptionBinding extends NoVariablesBinding {
    protected ItemDecorationOptionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
