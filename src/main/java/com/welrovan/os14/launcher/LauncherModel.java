package com.welrovan.os14.launcher;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Loads the workspace on the worker thread and binds it on the main thread. */
public class LauncherModel {
    static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    static {
        sWorkerThread.start();
    }

    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    public final IconCache mIconCache;

    LauncherModel(IconCache iconCache) {
        mIconCache = iconCache;
    }

    void startLoader(LauncherModel$Callbacks callbacks) {
        sWorker.post(() -> {
            waitForIdle();
            mHandler.post(new Launcher$38(callbacks, 16));
        });
    }

    /**
     * Blocks the loader until the main thread has run everything queued before it: until the idle
     * runnable has left the main queue (run, or dropped with the queue).
     */
    private void waitForIdle() {
        Launcher$38 idle = new Launcher$38(this, 17);
        synchronized (idle) {
            mHandler.post(idle);
            try {
                while (mHandler.hasCallbacks(idle)) {
                    idle.wait(100);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
