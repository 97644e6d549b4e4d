package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;

/** Restarts the launcher's process, off the UI thread, when its view is clicked. */
final class Folder$13 implements View.OnClickListener {
    final Context val$launcher;

    Folder$13(Context launcher) {
        this.val$launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        new Thread(new LauncherTaskRunnable(this, 9)).start();
    }
}
