/*
 * Once created, this activity posts a LauncherTaskRunnable with mode 18 to the main thread's
 * queue.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Closes itself once it has been shown. */
public class MemoryDumpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting rather than calling defers the step until onCreate and the current main-thread
        // message have finished.
        new Handler(Looper.getMainLooper()).post(new LauncherTaskRunnable(this, 18));
    }
}
