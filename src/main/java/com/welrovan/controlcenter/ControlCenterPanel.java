package com.welrovan.controlcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The control centre panel pulled over the launcher. */
public class ControlCenterPanel extends FrameLayout {
    public ControlCenterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
