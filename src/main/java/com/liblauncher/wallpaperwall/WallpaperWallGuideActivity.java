package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.os14.launcher.R;

import app.tasks.ClickRouter;

/** The wallpaper wall's guide; its button goes on to the preview. */
public class WallpaperWallGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_wall_guide);
        findViewById(R.id.guide_next).setOnClickListener(new ClickRouter(this, 28));
    }
}
