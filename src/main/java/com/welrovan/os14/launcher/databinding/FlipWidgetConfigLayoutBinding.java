/*
 * Abstract binding for the flip widget config layout; it holds no views and inherits
 * NoVariablesBinding's no-op methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FlipWidgetConfigLayoutBinding extends NoVariablesBinding {
    protected FlipWidgetConfigLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
