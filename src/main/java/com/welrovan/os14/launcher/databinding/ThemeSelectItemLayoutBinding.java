/*
 * Typed base for this layout's binding, adding nothing to the variable-free binding it extends.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ThemeSelectItemLayoutBinding extends NoVariablesBinding {
    protected ThemeSelectItemLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
