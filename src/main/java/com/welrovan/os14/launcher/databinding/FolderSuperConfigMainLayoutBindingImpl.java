/*
 * Concrete binding that finds the loading view under the root before calling super, then tags the
 * root with this binding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.R;

public class FolderSuperConfigMainLayoutBindingImpl extends FolderSuperConfigMainLayoutBinding {
    public FolderSuperConfigMainLayoutBindingImpl(View root, DataBindingComponent component) {
        // findViewById returns null when the root holds no view with this id, which would leave
        // loading null; a view of another type would fail the cast to ProgressBar.
        super(component, root, 0, root.findViewById(R.id.loading));
        setRootTag(root);
    }
}
