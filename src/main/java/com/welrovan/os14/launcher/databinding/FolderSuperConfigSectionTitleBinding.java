/*
 * Abstract binding for the folder config title section layout; it declares no views and inherits
 * NoVariablesBinding's inert methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderSuperConfigSectionTitleBinding extends NoVariablesBinding {
    protected FolderSuperConfigSectionTitleBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
