/*
 * Abstract binding for this layout with no view fields; all binding calls fall through to
 * NoVariablesBinding's no-ops.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ActivityPrimeSubSectionBinding extends NoVariablesBinding {
    protected ActivityPrimeSubSectionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
