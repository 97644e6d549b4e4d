package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;

/** Restarts the launcher's process, off the UI thread, when its view is clicked. */
final class RestartClickListener implements View.OnClickListener {
    final Context launcher;

    RestartClickListener(Context launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        new Thread(new LauncherTaskRunnable(this, 9)).start();
    }
}
