/*
 * Abstract binding for the folder config grid section layout; no view fields, with inert methods
 * inherited from NoVariablesBinding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderSuperConfigSectionGridBinding extends NoVariablesBinding {
    protected FolderSuperConfigSectionGridBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
