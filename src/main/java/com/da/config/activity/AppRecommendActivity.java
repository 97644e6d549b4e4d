/*
 * Shows one recommended app built from the launching intent's extras: the package goes into a new
 * ApplicationInfo, and name, file_name and link go into a RecommendInfo. The picture is requested
 * by file name through a TaskHolder of kind 7 that holds this activity twice. The picture, install
 * and close views each get their own click handler, with kinds 7, 9 and 5.
 */
package com.da.config.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.welrovan.os14.launcher.R;

import app.taskholder.TaskHolder;
import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;
import app.tasks.MultiTaskRunnable;

/** Shows one recommended app: its picture (recommendInfo) and a link to its store page (appInfo). */
public class AppRecommendActivity extends Activity {
    public RecommendInfo recommendInfo;
    public ApplicationInfo appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_recommend);
        Intent intent = getIntent();
        appInfo = new ApplicationInfo();
        // Extras missing from the intent leave these fields null, and nothing in onCreate checks
        // them.
        appInfo.packageName = intent.getStringExtra("package");
        recommendInfo = new RecommendInfo();
        recommendInfo.name = intent.getStringExtra("name");
        recommendInfo.fileName = intent.getStringExtra("file_name");
        recommendInfo.link = intent.getStringExtra("link");
        // The picture, saved as fileName, fills the window; tapping it opens its link.
        new TaskHolder(7, this, this).back(recommendInfo.fileName);
        // Posting runs the handler after the current click event has finished.
        findViewById(R.id.recommend_picture).setOnClickListener(v -> v.post(new MultiTaskRunnable(this, 7, this, false)));
        findViewById(R.id.recommend_install).setOnClickListener(new ClickRouter(this, 9));
        findViewById(R.id.recommend_close).setOnClickListener(new ActionClickListener(this, 5));
    }
}
