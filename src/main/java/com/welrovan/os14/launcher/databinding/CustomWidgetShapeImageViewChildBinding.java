package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomWidgetShapeImageViewChildBinding extends ViewDataBinding {
    protected CustomWidgetShapeImageViewChildBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
