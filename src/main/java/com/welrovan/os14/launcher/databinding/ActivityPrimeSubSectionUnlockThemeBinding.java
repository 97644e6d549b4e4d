/*
 * Abstract binding for the unlock-theme sub-section layout; no view fields are declared, and
 * NoVariablesBinding supplies the no-op binding methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ActivityPrimeSubSectionUnlockThemeBinding extends NoVariablesBinding {
    protected ActivityPrimeSubSectionUnlockThemeBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
