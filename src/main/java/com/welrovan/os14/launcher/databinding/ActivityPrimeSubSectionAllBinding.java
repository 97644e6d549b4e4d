/*
 * Abstract binding for this layout; it declares no view fields and keeps NoVariablesBinding's
 * no-op binding behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ActivityPrimeSubSectionAllBinding extends NoVariablesBinding {
    protected ActivityPrimeSubSectionAllBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
