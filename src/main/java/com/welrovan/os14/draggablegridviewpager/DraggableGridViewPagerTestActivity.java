package com.welrovan.os14.draggablegridviewpager;

import android.app.Activity;

import com.welrovan.os14.launcher.data.DrawerResortManager;

import java.util.ArrayList;

/** The drawer's drag-to-sort screen; confirm applies the queued inserts and updates. */
public class DraggableGridViewPagerTestActivity extends Activity {
    public DrawerResortManager resortManager;
    public final ArrayList<DrawerResortManager.SortApps> insertedApps = new ArrayList<>();
    public final ArrayList<DrawerResortManager.SortApps> updatedApps = new ArrayList<>();
}
