package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

/** A menu that slides in over the content; toggleRunnable shows or hides it. */
public class SlidingMenu extends FrameLayout {
    /** How the menu slides in. */
    public static int slideMode;
    public Handler handler;
    public boolean menuShowing;
    public final Runnable toggleRunnable = this::toggle;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void toggle() {
        menuShowing = !menuShowing;
    }
}
