package com.welrovan.os14.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the shortcuts and widgets of one workspace page, each with its CellLayout.LayoutParams. */
public class ShortcutAndWidgetContainer extends FrameLayout {
    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }
}
