package com.welrovan.os14.launcher;

import java.util.ArrayList;

import app.icons.IconPackConfig;
import u0.ColorScheme;

/** The icons and titles of the installed apps, drawn with the icon theme in use. */
public class IconCache {
    /** The package of the icon theme in use. */
    public String mThemePkgName;
    /** The colour schemes of that theme. */
    public final ArrayList<ColorScheme> colorSchemes = new ArrayList<>();
    public IconPackConfig iconPackConfig;
}
