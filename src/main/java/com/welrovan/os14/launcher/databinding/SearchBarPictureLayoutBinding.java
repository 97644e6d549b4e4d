/*
 * Abstract binding for the search bar picture layout, declaring no views and relying on
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class SearchBarPictureLayoutBinding extends NoVariablesBinding {
    protected SearchBarPictureLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
