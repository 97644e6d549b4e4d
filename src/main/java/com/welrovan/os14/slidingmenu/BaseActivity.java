package com.welrovan.os14.slidingmenu;

import androidx.fragment.app.FragmentActivity;

/** The base of the launcher's activity, the screen that holds the side bar. */
public class BaseActivity extends FragmentActivity {
    /** Whether the side bar is open. */
    public static boolean isSideBar;
}
