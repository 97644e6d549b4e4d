package com.android.wallpaperpicker;

import android.app.Activity;

/** The launcher's own wallpaper picker. */
public class WallpaperPickerActivity extends Activity {
}
