package com.welrovan.os14.launcher;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** The launcher's status bar: its icons are drawn dark over a light wallpaper. */
public class LauncherStatusBar {
    private final Window window;

    public LauncherStatusBar(Window window) {
        this.window = window;
    }

    public void updateStatusColorMode(boolean darkIcons) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
