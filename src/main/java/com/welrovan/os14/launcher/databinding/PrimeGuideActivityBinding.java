/*
 * Abstract binding for the prime guide activity layout; no view fields, with NoVariablesBinding's
 * no-op methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class PrimeGuideActivityBinding extends NoVariablesBinding {
    protected PrimeGuideActivityBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
