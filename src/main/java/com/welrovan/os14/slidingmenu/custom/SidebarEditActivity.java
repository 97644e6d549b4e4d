package com.welrovan.os14.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;

/** Picks the sidebar's cards: the shown ones in order, and the hidden ones a tap brings back. */
public class SidebarEditActivity extends Activity {
    public final ArrayList<String> shownTags = new ArrayList<>();
    public final ArrayList<String> hiddenTags = new ArrayList<>();
    public SidebarTagAdapter shownAdapter;
    public SidebarTagAdapter hiddenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sidebar_edit);
        String saved = getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
        String[] all = getResources().getStringArray(R.array.sidebar_tags);
        shownTags.addAll(saved == null ? Arrays.asList(all) : Arrays.asList(TextUtils.split(saved, ";")));
        for (String tag : all) if (!shownTags.contains(tag)) hiddenTags.add(tag);
        shownAdapter = new SidebarTagAdapter(this, shownTags, false);
        hiddenAdapter = new SidebarTagAdapter(this, hiddenTags, true);
        RecyclerView shown = findViewById(R.id.shown_list);
        shown.setLayoutManager(new LinearLayoutManager(this));
        shown.setAdapter(shownAdapter);
        RecyclerView hidden = findViewById(R.id.hidden_list);
        hidden.setLayoutManager(new LinearLayoutManager(this));
        hidden.setAdapter(hiddenAdapter);
        findViewById(R.id.sidebar_save).setOnClickListener(new ActionClickListener(this, 13));
        findViewById(R.id.sidebar_back).setOnClickListener(new ClickRouter(this, 22));
    }
}
