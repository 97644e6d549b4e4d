package com.welrovan.os14.launcher;

import android.view.View;

/** The apps and theme tabs: a change of either recreates the launcher. */
final class TabRecreateListener implements View.OnClickListener {
    final AppsCustomizeTabHost host;

    TabRecreateListener(AppsCustomizeTabHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apps_tab) {
            host.post(new LauncherTaskRunnable(new TabListenerHolder(this), 1));
        } else {
            host.post(new LauncherTaskRunnable(this, 2));
        }
    }
}
