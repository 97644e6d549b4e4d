/*
 * Abstract binding for the folder config tab layout, with no view fields and NoVariablesBinding's
 * no-op behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderSuperConfigTabLayoutBinding extends NoVariablesBinding {
    protected FolderSuperConfigTabLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
