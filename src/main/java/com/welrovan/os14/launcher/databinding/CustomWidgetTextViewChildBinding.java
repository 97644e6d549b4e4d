/*
 * Abstract binding for the text view child layout of a custom widget; no view fields, with
 * NoVariablesBinding's inert methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class CustomWidgetTextViewChildBinding extends NoVariablesBinding {
    protected CustomWidgetTextViewChildBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
