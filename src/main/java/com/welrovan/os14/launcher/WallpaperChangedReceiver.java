package com.welrovan.os14.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AutoChangeColorUtil;

/** A new wallpaper: in automatic colour mode, the launcher's colours follow it; the blurred layers take it. */
public class WallpaperChangedReceiver extends BroadcastReceiver {
    private final Launcher mLauncher;

    public WallpaperChangedReceiver(Launcher launcher) {
        mLauncher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SettingData.getColorModeAuto(context)) {
            AutoChangeColorUtil.updateWallpaperPalette(context, new LauncherListener(mLauncher, 0));
        }
        mLauncher.getDragLayer().post(new app.tasks2.TaskRunnable(mLauncher.mWallpaperBlur, 14));
    }
}
