package com.liblauncher.launcherguide;

import android.app.Activity;
import android.os.Bundle;

import app.compat2.RunnableAdapter;

/** Started to bring the launcher's task to the front; it closes itself once shown. */
public class BringToFrontActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().post(new RunnableAdapter(this, 19));
    }
}
