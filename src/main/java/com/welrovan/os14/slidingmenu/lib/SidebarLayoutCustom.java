package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The sidebar: a progress bar until its content view is loaded. */
public class SidebarLayoutCustom extends FrameLayout {
    /** Set when the card list was edited, so the sidebar reloads its cards. */
    public static boolean needsRefresh;
    public View contentView;
    public ProgressBar progressBar;

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
