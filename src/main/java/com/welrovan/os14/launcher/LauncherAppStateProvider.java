package com.welrovan.os14.launcher;

import android.content.Context;

/** Makes the launcher's state for a context. */
public final class LauncherAppStateProvider {
    public LauncherAppState get(Context context) {
        return new LauncherAppState(context);
    }
}
