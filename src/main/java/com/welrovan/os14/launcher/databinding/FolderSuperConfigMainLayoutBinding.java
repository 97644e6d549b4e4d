/*
 * Abstract binding that exposes one view of its layout, a ProgressBar named loading, which the
 * subclass supplies once at construction.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.ProgressBar;

public abstract class FolderSuperConfigMainLayoutBinding extends NoVariablesBinding {
    public final ProgressBar loading;

    protected FolderSuperConfigMainLayoutBinding(Object component, View root, int localFieldCount, ProgressBar loading) {
        super(component, root, localFieldCount);
        // Final and set only here, so the reference never changes for the life of the binding.
        this.loading = loading;
    }
}
