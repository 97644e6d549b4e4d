/*
 * Names this layout's binding type over the variable-free base without adding any members.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class TabDecorationContentBinding extends NoVariablesBinding {
    protected TabDecorationContentBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
