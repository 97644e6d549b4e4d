package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderSuperConfigMainLayoutBinding extends NoVariablesBinding {
    protected FolderSuperConfigMainLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
