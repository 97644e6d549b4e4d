package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClockWidgetIos4x2Binding extends ViewDataBinding {
    protected ClockWidgetIos4x2Binding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
