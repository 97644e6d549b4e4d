/*
 * Inflates the used-apps screen, posts a task with this activity to a handler on the launcher
 * model's worker thread, and shows the entries of select one per line in the selected_apps text
 * view.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

/** Lists the apps used most, the default common apps to begin with. */
public class IOSSelectUsedAppsActivity extends Activity {
    static int mMinSelected = 4;

    ArrayList<String> select = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ios_select_used_apps);
        new Handler(LauncherModel.sWorkerThread.getLooper()).post(new LauncherTaskRunnable(this, 7));
    }

    /**
     * Joins with newlines, so an empty list shows empty text.
     */
    void showSelected() {
        ((TextView) findViewById(R.id.selected_apps)).setText(TextUtils.join("\n", select));
    }
}
