package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingChooseBinding extends ViewDataBinding {
    protected ActivitySettingChooseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
