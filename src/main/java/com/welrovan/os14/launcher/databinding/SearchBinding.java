package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class SearchBinding extends NoVariablesBinding {
    protected SearchBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
