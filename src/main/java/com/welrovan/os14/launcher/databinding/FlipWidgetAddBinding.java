/*
 * Abstract binding for the flip widget add layout, with no view fields and NoVariablesBinding's
 * no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FlipWidgetAddBinding extends NoVariablesBinding {
    protected FlipWidgetAddBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
