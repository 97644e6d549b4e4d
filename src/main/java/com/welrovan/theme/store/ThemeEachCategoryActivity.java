package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** One store category's themes; the installed ones are re-read when a theme is (un)installed. */
public class ThemeEachCategoryActivity extends Activity {
    public static final int MSG_LOAD = 1;
    public static final int DEFAULT_FLAGS = 0;
    public ProgressDialog progressDialog;
    public Object categoryData;
    public final ArrayList<String> themes = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdapter adapter;

    public void refreshThemes() {
        themes.clear();
        for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.startsWith("com.welrovan.theme.")) themes.add(info.packageName);
        }
    }
}
