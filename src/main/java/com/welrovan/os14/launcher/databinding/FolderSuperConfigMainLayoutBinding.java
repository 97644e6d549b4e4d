package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class FolderSuperConfigMainLayoutBinding extends ViewDataBinding {
    public final ProgressBar loading;

    protected FolderSuperConfigMainLayoutBinding(Object component, View root, int localFieldCount, ProgressBar loading) {
        super(component, root, localFieldCount);
        this.loading = loading;
    }
}
