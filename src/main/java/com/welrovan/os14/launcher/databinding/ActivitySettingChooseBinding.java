/*
 * Abstract binding for the setting-choose layout; it adds no view fields beyond
 * NoVariablesBinding's inert behavior.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class ActivitySettingChooseBinding extends NoVariablesBinding {
    protected ActivitySettingChooseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
