/*
 * Typed base for this layout's binding; its constructor arguments go straight to the variable-free
 * base.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class WallpaperSelectItemLayoutBinding extends NoVariablesBinding {
    protected WallpaperSelectItemLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
