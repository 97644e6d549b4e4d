package com.android.wallpaper.model;

/** A wallpaper downloaded from its URL. */
public class NetworkWallpaperInfo {
}
