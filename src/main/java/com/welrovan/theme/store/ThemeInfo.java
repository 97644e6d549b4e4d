package com.welrovan.theme.store;

/** One store theme as the download screen shows it. */
public class ThemeInfo {
    public String id;
    public int likes;
    public boolean liked;
    public boolean prime;
}
