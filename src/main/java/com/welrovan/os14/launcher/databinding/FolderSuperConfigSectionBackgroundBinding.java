/*
 * Abstract binding for the folder config background section layout; it declares no views and keeps
 * NoVariablesBinding's no-op behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderSuperConfigSectionBackgroundBinding extends NoVariablesBinding {
    protected FolderSuperConfigSectionBackgroundBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
