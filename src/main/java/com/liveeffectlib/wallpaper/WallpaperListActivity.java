package com.liveeffectlib.wallpaper;

import android.app.Activity;

/** The live wallpapers list. */
public class WallpaperListActivity extends Activity {
}
