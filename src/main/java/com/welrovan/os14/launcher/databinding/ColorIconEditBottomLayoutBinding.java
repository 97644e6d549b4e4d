/*
 * Abstract binding for the color icon edit bottom layout; no view fields, with
 * NoVariablesBinding's no-op behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ColorIconEditBottomLayoutBinding extends NoVariablesBinding {
    protected ColorIconEditBottomLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
