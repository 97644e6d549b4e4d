/*
 * Splits the card tags into two lists: the shown ones in saved order, and every tag of the
 * sidebar_tags array not among them, in array order. Each list has its own adapter that works on
 * the activity's own list, so moves between the lists made by the adapters read and write these
 * fields.
 */
package com.welrovan.os14.slidingmenu.custom;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;

import java.util.ArrayList;

import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;
import app.tasks.SpacingItemDecoration;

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
        shownTags.addAll(SidebarLayoutCustom.savedTags(this));
        // If the saved tags are "weather;news", every other array tag goes to hidden. A saved tag
        // missing from the array stays shown.
        for (String tag : getResources().getStringArray(R.array.sidebar_tags)) if (!shownTags.contains(tag)) hiddenTags.add(tag);
        // The adapters hold these very lists, so changes to shownTags or hiddenTags appear after a
        // notify.
        shownAdapter = new SidebarTagAdapter(this, shownTags, false);
        hiddenAdapter = new SidebarTagAdapter(this, hiddenTags, true);
        RecyclerView shown = findViewById(R.id.shown_list);
        shown.setLayoutManager(new LinearLayoutManager(this));
        shown.setAdapter(shownAdapter);
        // One decoration instance gives both lists the same spacing from the sidebar_tag_spacing
        // dimension.
        SpacingItemDecoration spacing = new SpacingItemDecoration();
        spacing.spacing = getResources().getDimensionPixelSize(R.dimen.sidebar_tag_spacing);
        shown.addItemDecoration(spacing);
        RecyclerView hidden = findViewById(R.id.hidden_list);
        hidden.setLayoutManager(new LinearLayoutManager(this));
        hidden.setAdapter(hiddenAdapter);
        hidden.addItemDecoration(spacing);
        findViewById(R.id.sidebar_save).setOnClickListener(new ActionClickListener(this, 13));
        findViewById(R.id.sidebar_back).setOnClickListener(new ClickRouter(this, 22));
    }
}
