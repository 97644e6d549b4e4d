/*
 * Abstract binding for the color config option item layout; it holds no views and inherits
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ItemColorConfigOptionBinding extends NoVariablesBinding {
    protected ItemColorConfigOptionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
