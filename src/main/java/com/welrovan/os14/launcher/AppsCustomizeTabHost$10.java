package com.welrovan.os14.launcher;

import android.view.View;

/** The apps and theme tabs: a change of either recreates the launcher. */
final class AppsCustomizeTabHost$10 implements View.OnClickListener {
    final AppsCustomizeTabHost this$0;

    AppsCustomizeTabHost$10(AppsCustomizeTabHost host) {
        this.this$0 = host;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apps_tab) {
            this$0.post(new LauncherTaskRunnable(new Folder$5$1(this), 1));
        } else {
            this$0.post(new LauncherTaskRunnable(this, 2));
        }
    }
}
