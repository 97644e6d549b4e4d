/*
 * Holds direct references to the theme search screen's views: a text input with its clear button,
 * a suggestion area, two result lists and two tab views. The constructor looks up each view once
 * by id from the root, so callers read final fields instead of searching the hierarchy again.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.databinding.NoVariablesBinding;
import com.welrovan.theme.R;

public abstract class ActivityThemeSearchMainBinding extends NoVariablesBinding {
    public final EditText searchInput;
    public final ImageView clearButton;
    public final LinearLayout suggestionLayout;
    public final RecyclerView searchResult;
    public final RecyclerView wallpaperResult;
    public final View tabTheme;
    public final View tabWallpaper;

    /**
     * localFieldCount goes unchanged to the base binding. A view whose id is absent from the
     * inflated layout leaves its field null.
     */
    protected ActivityThemeSearchMainBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        this.searchInput = root.findViewById(R.id.search_input);
        this.clearButton = root.findViewById(R.id.clear_button);
        this.suggestionLayout = root.findViewById(R.id.suggestion_layout);
        this.searchResult = root.findViewById(R.id.search_result);
        this.wallpaperResult = root.findViewById(R.id.wallpaper_result);
        this.tabTheme = root.findViewById(R.id.tab_theme);
        this.tabWallpaper = root.findViewById(R.id.tab_wallpaper);
    }
}
