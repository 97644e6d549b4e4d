/*
 * Abstract binding for the folder config view pager layout; no view fields, with
 * NoVariablesBinding's inert methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderSuperConfigViewPagerBinding extends NoVariablesBinding {
    protected FolderSuperConfigViewPagerBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
