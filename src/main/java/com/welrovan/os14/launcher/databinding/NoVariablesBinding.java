package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A binding of a layout that declares no variables: there is nothing to bind or observe. */
public abstract class NoVariablesBinding extends ViewDataBinding {
    protected NoVariablesBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
