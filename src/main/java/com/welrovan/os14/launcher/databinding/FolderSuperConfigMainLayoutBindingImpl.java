package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.R;

public class FolderSuperConfigMainLayoutBindingImpl extends FolderSuperConfigMainLayoutBinding {
    public FolderSuperConfigMainLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0, root.findViewById(R.id.loading));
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
