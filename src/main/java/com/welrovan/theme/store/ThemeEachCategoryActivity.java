/*
 * Lists the catalogue's themes that belong to the category passed as the "category" extra, in a
 * plain ListView backed by themes. refreshThemes fills that list in onCreate, after the adapter is
 * attached. MultiReceiver 6 is registered for the installed and uninstalled theme broadcasts, so
 * the list can be read again while the screen exists; it is unregistered in onDestroy.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import app.receivers.MultiReceiver;
import beans.ThemeDataBeans;

/**
 * One store category's themes (extra category), the downloaded ones marked; they are read again
 * when a theme is installed or uninstalled (MultiReceiver 6).
 */
public class ThemeEachCategoryActivity extends Activity {
    public static final int MSG_LOAD = 1;
    public static final int DEFAULT_FLAGS = 0;
    public ProgressDialog progressDialog;
    /** The category whose themes are listed, or null while the catalogue has none of them. */
    public Object categoryData;
    public final ArrayList<String> themes = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BaseAdapter adapter;
    private final MultiReceiver receiver = new MultiReceiver(this, 6);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // ArrayAdapter works on the themes list itself, so refreshThemes changes what the list
        // shows by editing that same list.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, themes);
        list.setAdapter(adapter);
        setContentView(list);
        refreshThemes();
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public void refreshThemes() {
        String category = getIntent().getStringExtra("category");
        themes.clear();
        // A theme is kept when its category names include the requested one, in catalogue order. A
        // downloaded theme's name is wrapped in the theme_downloaded string; any other theme shows
        // its plain name.
        for (ThemeDataBeans theme : ThemeConfigService.loadThemes(this)) {
            if (!theme.getMCategoryNames().contains(category)) continue;
            themes.add(theme.getMIsDownloaded() ? getString(R.string.theme_downloaded, theme.getMThemeName()) : theme.getMThemeName());
        }
        // An empty result, such as a category that no theme names, leaves categoryData null.
        categoryData = themes.isEmpty() ? null : category;
    }
}
