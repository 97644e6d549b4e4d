/*
 * Abstract binding for the marquee text view child layout of a custom widget; it declares no views
 * and inherits NoVariablesBinding's inert methods.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

public abstract class CustomWidgetMarqueeTextViewChildBinding extends NoVariablesBinding {
    protected CustomWidgetMarqueeTextViewChildBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
