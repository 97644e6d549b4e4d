package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClockWidgetIosBinding extends ViewDataBinding {
    protected ClockWidgetIosBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
