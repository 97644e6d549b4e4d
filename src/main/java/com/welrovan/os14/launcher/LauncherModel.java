package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;

import app.task.DeviceFlags;
import model.AppInfo2;

/** Loads the workspace on the worker thread and binds it on the main thread. */
public class LauncherModel {
    static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    static {
        sWorkerThread.start();
    }

    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    public final IconCache mIconCache;
    /** The launcher activities found by the last load: what the drawer, its sort screen and the pickers list. */
    public static volatile ArrayList<AppInfo2> sBgAllApps = new ArrayList<>();

    public ArrayList<AppInfo2> getAllApps() {
        return sBgAllApps;
    }

    LauncherModel(IconCache iconCache) {
        mIconCache = iconCache;
    }

    public void startLoader(Callbacks callbacks) {
        Context context = ((Context) callbacks).getApplicationContext();
        sWorker.post(() -> {
            waitForIdle();
            mHandler.post(new LauncherTaskRunnable(callbacks, 16));
            loadAllApps(context);
            mHandler.post(callbacks::bindAllApplications);
        });
    }

    private void loadAllApps(Context context) {
        ArrayList<AppInfo2> apps = new ArrayList<>();
        for (LauncherActivityInfo info : context.getSystemService(LauncherApps.class).getActivityList(null, Process.myUserHandle())) {
            apps.add(new AppInfo2(info.getLabel().toString(), mIconCache.studioIcon(info.getLabel(), DeviceFlags.iconToBitmap(info.getIcon(0), context)),
                    info.getComponentName().getPackageName(), info.getUser(),
                    Intent.makeMainActivity(info.getComponentName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), info.getComponentName()));
        }
        sBgAllApps = apps;
    }

    /**
     * Blocks the loader until the main thread has run everything queued before it: until the idle
     * runnable has left the main queue (run, or dropped with the queue).
     */
    private void waitForIdle() {
        LauncherTaskRunnable idle = new LauncherTaskRunnable(this, 17);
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

    public interface Callbacks {
        void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps);

        /** The launcher activities are loaded (LauncherModel.sBgAllApps). */
        void bindAllApplications();
    }
}
