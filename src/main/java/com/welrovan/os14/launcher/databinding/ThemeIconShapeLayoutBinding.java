/*
 * Layout-specific binding type over the variable-free base, with no members of its own.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ThemeIconShapeLayoutBinding extends NoVariablesBinding {
    protected ThemeIconShapeLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
