package com.welrovan.theme.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityThemeSearchMainBindingImpl extends ActivityThemeSearchMainBinding {
    public ActivityThemeSearchMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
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
