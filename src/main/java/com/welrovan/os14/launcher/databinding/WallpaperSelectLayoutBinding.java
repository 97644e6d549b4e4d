/*
 * Binding type for this layout, adding no members over the variable-free base.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class WallpaperSelectLayoutBinding extends NoVariablesBinding {
    protected WallpaperSelectLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
