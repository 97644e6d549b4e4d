/*
 * Abstract binding for the folder expand layout; no view fields, with NoVariablesBinding's inert
 * binding methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class FolderExpandLayoutBinding extends NoVariablesBinding {
    protected FolderExpandLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
