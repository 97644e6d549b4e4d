package com.da.config.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

/** Shows one recommended app: its picture (recommendInfo) and a link to its store page (appInfo). */
public class AppRecommendActivity extends Activity {
    public RecommendInfo recommendInfo;
    public ApplicationInfo appInfo;
}
