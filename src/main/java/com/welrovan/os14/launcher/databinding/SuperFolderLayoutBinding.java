/*
 * Abstract binding for the super folder layout; it declares no views and inherits
 * NoVariablesBinding's no-op methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class SuperFolderLayoutBinding extends NoVariablesBinding {
    protected SuperFolderLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
