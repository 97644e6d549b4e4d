package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.NetworkUtils;

import app.dispatch2.MultiTargetWrapper;
import app.tasks.ClickRouter;
import app.tasks.MultiTaskRunnable;
import app.tasks.TaskRunnable;
import storage.AppPaths;

/** A theme's apply screen, with its favourite toggle and count. */
public class ThemeApplyActivity extends Activity {
    public ThemeData themeData;
    public int favoriteCount;
    public boolean isFavorite;
    public TextView favoriteCountText;
    public ImageView favoriteIcon;
    /** Set once the apply delay has passed. */
    public boolean delayDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_apply);
        Intent intent = getIntent();
        themeData = new ThemeData();
        themeData.remote = intent.getStringExtra("remote");
        themeData.localId = intent.getStringExtra("local_id");
        themeData.localCount = intent.getIntExtra("local_count", 0);
        themeData.remoteId = intent.getStringExtra("remote_id");
        themeData.remoteCount = intent.getIntExtra("remote_count", 0);
        favoriteCountText = findViewById(R.id.theme_favorite_count);
        favoriteIcon = findViewById(R.id.theme_favorite_icon);
        favoriteIcon.setOnClickListener(new ClickRouter(this, 17));
        favoriteIcon.postDelayed(new TaskRunnable(this, 16), 500);
        // Once the delay has passed, apply sets the theme's wallpaper on a worker; back() then applies the theme.
        findViewById(R.id.theme_apply_button).setOnClickListener(v -> {
            if (delayDone) new Thread(() -> {
                new MultiTaskRunnable(13, this, AppPaths.themePath + themeData.localId + "/wallpaper.jpg").run();
                new MultiTargetWrapper(this, 0).back(themeData.localId);
            }).start();
        });
    }

    /** Makes this theme the applied one (its local copy when it has one), tells the launcher, and closes the screen. */
    public void applyTheme() {
        NetworkUtils.saveApplyPackage(this, themeData.remote != null ? themeData.localId : themeData.remoteId);
        NetworkUtils.saveApplyName(this, themeData.localId);
        sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLY_THEME").setPackage(getPackageName())
                .putExtra("EXTRA_THEME_FILE_NAME", themeData.localId).putExtra("EXTRA_THEME_PKG", "com.welrovan.theme." + themeData.localId));
        finish();
    }
}
