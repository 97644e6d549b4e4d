package com.welrovan.os14.launcher;

import android.view.View;

/** The overview panel's buttons: each closes the panel and runs its action. */
final class OverviewPanelListener implements View.OnClickListener {
    final Launcher launcher;

    OverviewPanelListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        v.post(new LauncherTaskRunnable(launcher.mOverviewPanel, 4));
        int id = v.getId();
        int mode = id == R.id.widget_button ? 10 : id == R.id.wallpaper_button ? 11 : id == R.id.edit_button ? 12 : 13;
        v.post(new LauncherTaskRunnable(this, mode));
    }
}
