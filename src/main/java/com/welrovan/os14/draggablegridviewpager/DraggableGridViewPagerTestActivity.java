package com.welrovan.os14.draggablegridviewpager;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.data.DrawerResortManager;

import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;

import java.util.ArrayList;

/** The drawer's drag-to-sort screen; confirm applies the queued inserts and updates. */
public class DraggableGridViewPagerTestActivity extends Activity {
    public DrawerResortManager resortManager;
    public final ArrayList<DrawerResortManager.SortApps> insertedApps = new ArrayList<>();
    public final ArrayList<DrawerResortManager.SortApps> updatedApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draggable_sort);
        findViewById(R.id.sort_done).setOnClickListener(new ClickRouter(this, 7));
        findViewById(R.id.sort_close).setOnClickListener(new ActionClickListener(this, 4));
    }
}
