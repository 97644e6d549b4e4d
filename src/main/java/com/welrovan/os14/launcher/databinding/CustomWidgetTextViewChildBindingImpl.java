/*
 * Concrete binding that registers zero observable fields, then tags the root view with itself for
 * later lookup from that view.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomWidgetTextViewChildBindingImpl extends CustomWidgetTextViewChildBinding {
    public CustomWidgetTextViewChildBindingImpl(View root, DataBindingComponent component) {
        super(component, root, 0);
        setRootTag(root);
    }
}
