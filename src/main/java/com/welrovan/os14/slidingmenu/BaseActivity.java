package com.welrovan.os14.slidingmenu;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

import app.compat2.RunnableAdapter;
import app.receivers.MultiReceiver;

/** The base of the launcher's activity, the screen that holds the side bar. */
public class BaseActivity extends FragmentActivity {
    /** Whether the side bar is open. */
    public static boolean isSideBar;
    /** Finishes this screen when the launcher is told to exit (MultiReceiver 2). */
    private final MultiReceiver exitReceiver = new MultiReceiver(this, 2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the wallpaper colours are read off the main thread
        new Thread(new RunnableAdapter(this, 20)).start();
        ContextCompat.registerReceiver(this, exitReceiver,
                new IntentFilter("com.welrovan.os14.launcher.broadcast.action_exit_launcher"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
