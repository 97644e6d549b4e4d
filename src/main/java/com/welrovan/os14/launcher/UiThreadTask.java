package com.welrovan.os14.launcher;

/** Runs a follow-up step on the UI thread; mode picks the step. */
final class UiThreadTask implements Runnable {
    final Object target;
    final int mode;

    UiThreadTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 9:
                // The used apps are loaded: show them.
                IOSSelectUsedAppsActivity activity = (IOSSelectUsedAppsActivity) ((LauncherTaskRunnable) target).target;
                activity.showSelected();
                return;
        }
    }
}
