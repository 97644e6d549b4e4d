package com.android.wallpaperpicker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import wallpaper.WallpaperFragment;

/** The launcher's own wallpaper picker: the store's wallpapers. */
public class WallpaperPickerActivity extends FragmentActivity {
    public boolean wallpaperButtonEnabled;

    public void setWallpaperButtonEnabled(boolean enabled) {
        wallpaperButtonEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WallpaperFragment()).commit();
        }
    }
}
