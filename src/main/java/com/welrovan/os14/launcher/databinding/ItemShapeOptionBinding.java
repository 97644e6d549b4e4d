/*
 * Abstract binding for the shape option item layout, holding no views and inheriting
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ItemShapeOptionBinding extends NoVariablesBinding {
    protected ItemShapeOptionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
