/*
 * Abstract binding for the color icon edit tab layout; it declares no views and inherits
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ColorIconEditTabLayoutBinding extends NoVariablesBinding {
    protected ColorIconEditTabLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
