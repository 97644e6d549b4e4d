/*
 * Abstract binding for the color option item layout, declaring no views and relying on
 * NoVariablesBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ItemColorOptionBinding extends NoVariablesBinding {
    protected ItemColorOptionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
