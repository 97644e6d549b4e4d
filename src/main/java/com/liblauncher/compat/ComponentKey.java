package com.liblauncher.compat;

import android.content.ComponentName;

/** An app's component, as a picker row's tag. */
public class ComponentKey {
    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }
}
