package com.liveeffectlib.search;

import android.app.Activity;

import java.util.ArrayList;

/** The live-wallpaper search: it searches every live wallpaper loaded so far (allItems). */
public class SearchActivity extends Activity {
    public static final ArrayList<Object> allItems = new ArrayList<>();
}
