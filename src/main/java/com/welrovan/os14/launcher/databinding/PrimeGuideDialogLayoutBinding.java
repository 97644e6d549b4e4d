/*
 * Abstract binding for the prime guide dialog layout; it holds no views and inherits
 * NoVariablesBinding's inert behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class PrimeGuideDialogLayoutBinding extends NoVariablesBinding {
    protected PrimeGuideDialogLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
