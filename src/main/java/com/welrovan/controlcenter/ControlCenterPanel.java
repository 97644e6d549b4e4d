package com.welrovan.controlcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** The control centre panel pulled over the launcher. */
public class ControlCenterPanel extends FrameLayout {
    public WindowManager windowManager;

    public ControlCenterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startEnterAnimation() {
        setVisibility(VISIBLE);
        animate().translationY(0f).start();
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
