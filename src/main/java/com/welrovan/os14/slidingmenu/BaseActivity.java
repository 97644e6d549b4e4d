package com.welrovan.os14.slidingmenu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.compat2.RunnableAdapter;

/** The base of the launcher's activity, the screen that holds the side bar. */
public class BaseActivity extends FragmentActivity {
    /** Whether the side bar is open. */
    public static boolean isSideBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the wallpaper colours are read off the main thread
        new Thread(new RunnableAdapter(this, 20)).start();
    }
}
