package com.da.config.activity;

/** A recommended app's picture: its name, the file it is saved to and the link it loads from. */
public class RecommendInfo {
    public String name;
    public String fileName;
    public String link;
}
