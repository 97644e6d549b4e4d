/*
 * Abstract binding for the folder config swipe-action section layout; it holds no views and relies
 * on NoVariablesBinding's no-op methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderSuperConfigSectionSwipeActionBinding extends NoVariablesBinding {
    protected FolderSuperConfigSectionSwipeActionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
