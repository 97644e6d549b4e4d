package com.welrovan.theme.store;

/** One store theme as the download screen shows it. */
public class ThemeInfo {
    public String id;
    public String name;
    /** Where the theme's zip is downloaded from. */
    public String url;
    public int likes;
    public boolean liked;
    public boolean prime;
}
