package com.welrovan.theme.store;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.util.FlowLayout;

import app.receivers.MultiReceiver;
import app.tasks.ClickRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import storage.AppPaths;

/** The theme store's tab with a filter: themes by style, layout, size and colour. */
public class NewThemeTabActivity extends Activity {
    public static final int DEFAULT_TAB = 0;
    /** The downloaded themes' names, read again when one is downloaded or uninstalled. */
    public final ArrayList<String> localThemes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public ViewGroup rootView;
    public final ArrayList<String> styles = new ArrayList<>();
    public final ArrayList<String> layouts = new ArrayList<>();
    public final ArrayList<String> sizes = new ArrayList<>();
    public final ArrayList<String> colors = new ArrayList<>();
    /** The filter keys picked last time the filter was applied. */
    public final ArrayList<String> selectedKeys = new ArrayList<>();
    public String selectedStyle;
    public String selectedLayout;
    public String selectedSize;
    public String selectedColor;
    /** Reads the downloaded themes again when one is downloaded or uninstalled (MultiReceiver 4). */
    private final MultiReceiver receiver = new MultiReceiver(this, 4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = new FrameLayout(this);
        setContentView(rootView);
        TextView filter = new TextView(this);
        filter.setId(R.id.theme_filter);
        filter.setText(R.string.store_screens_filter);
        filter.setOnClickListener(new ClickRouter(this, 14));
        rootView.addView(filter);
        IntentFilter themesChanged = new IntentFilter(getPackageName() + ".action_theme_download_label");
        themesChanged.addAction("com.welrovan.themeaction_uninstalled_theme");
        ContextCompat.registerReceiver(this, receiver, themesChanged, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void loadLocalThemes() {
        localThemes.clear();
        String[] names = new File(AppPaths.THEME_FILE_PATH).list();
        if (names != null) localThemes.addAll(Arrays.asList(names));
    }

    /** The filtered theme list is not part of this screen yet: nothing to redraw. */
    public void updateThemeList() {
    }

    /** One chip per key; the chip at index selected (a number in string form, or null) is picked. */
    public void populateChips(ArrayList<String> keys, FlowLayout flow, String selected) {
        flow.removeAllViews();
        for (int i = 0; i < keys.size(); i++) {
            TextView chip = new TextView(this);
            chip.setText(keys.get(i));
            chip.setTag(keys.get(i));
            chip.setPadding(24, 12, 24, 12);
            chip.setSelected(String.valueOf(i).equals(selected));
            chip.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            flow.addView(chip);
        }
    }
}
