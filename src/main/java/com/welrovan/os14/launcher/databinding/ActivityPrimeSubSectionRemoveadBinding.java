/*
 * Abstract binding for the removead sub-section layout; it holds no view references and inherits
 * NoVariablesBinding's empty binding methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ActivityPrimeSubSectionRemoveadBinding extends NoVariablesBinding {
    protected ActivityPrimeSubSectionRemoveadBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
