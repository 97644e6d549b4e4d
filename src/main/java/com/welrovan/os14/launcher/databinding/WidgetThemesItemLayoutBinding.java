/*
 * Typed base for this layout's binding; it forwards every constructor argument unchanged.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class WidgetThemesItemLayoutBinding extends NoVariablesBinding {
    protected WidgetThemesItemLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
