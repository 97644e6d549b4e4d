package com.welrovan.theme.store;

import android.os.AsyncTask;

import app.theme.ui.WallpaperCropTask;

/** Runs the crop for a cropper screen in the background. */
public final class CropHelper {
    public final WallpaperCropperActivity activity;

    public CropHelper(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    public void crop(int mode) {
        new WallpaperCropTask(activity, activity, mode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
