/*
 * Abstract binding for the unlock-feature sub-section layout; it declares no view fields and
 * relies on NoVariablesBinding for inert binding behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ActivityPrimeSubSectionUnlockFeatureBinding extends NoVariablesBinding {
    protected ActivityPrimeSubSectionUnlockFeatureBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
