package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

/** A menu that slides in over the content; toggleRunnable shows or hides it, and its sidebar loads when shown. */
public class SlidingMenu extends FrameLayout {
    public Handler handler;
    public boolean menuShowing;
    public final Runnable toggleRunnable = this::toggle;
    public final SidebarLayoutCustom sidebar;

    public SlidingMenu(Context context) {
        super(context);
        sidebar = new SidebarLayoutCustom(context, null);
        addView(sidebar);
        setVisibility(GONE);
    }

    public void toggle() {
        menuShowing = !menuShowing;
        setVisibility(menuShowing ? VISIBLE : GONE);
        if (menuShowing) {
            sidebar.load();
        }
    }
}
