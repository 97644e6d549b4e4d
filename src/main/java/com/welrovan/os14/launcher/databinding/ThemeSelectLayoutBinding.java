/*
 * Layout-specific binding type; it only forwards its constructor arguments to the variable-free
 * base.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ThemeSelectLayoutBinding extends NoVariablesBinding {
    protected ThemeSelectLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
