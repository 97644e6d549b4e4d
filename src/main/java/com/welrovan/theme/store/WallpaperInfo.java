package com.welrovan.theme.store;

/** A store wallpaper being cropped. */
public class WallpaperInfo {
    public String wallpaperId;
}
