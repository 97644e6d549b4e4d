package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/** The "mine" page of the theme store: the themes saved on the device, one line each. */
public class MineThemeView extends LinearLayout {
    public final Context context;
    public ArrayList themes = new ArrayList();
    /** Theme package to its index in themes. */
    public HashMap themeIndexes = new HashMap();
    public String appliedThemePkg;
    /** Set while a theme's wallpaper has been set and the theme itself is still to apply. */
    public boolean wallpaperApplied;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /** Lists the theme folders again. */
    public void refresh() {
        removeAllViews();
        File[] themes = new File(getContext().getFilesDir(), "theme").listFiles(File::isDirectory);
        if (themes == null) {
            return;
        }
        for (File theme : themes) {
            TextView line = new TextView(getContext());
            line.setText(theme.getName());
            addView(line);
        }
    }
}
