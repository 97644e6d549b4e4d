/*
 * Typed base for one layout's binding; it adds nothing and passes its constructor arguments
 * straight up.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class TabColorContentBinding extends NoVariablesBinding {
    protected TabColorContentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
