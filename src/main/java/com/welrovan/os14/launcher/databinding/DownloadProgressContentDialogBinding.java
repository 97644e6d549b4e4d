/*
 * Abstract binding for the download progress dialog content layout; it declares no views and
 * inherits NoVariablesBinding's no-op methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class DownloadProgressContentDialogBinding extends NoVariablesBinding {
    protected DownloadProgressContentDialogBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
