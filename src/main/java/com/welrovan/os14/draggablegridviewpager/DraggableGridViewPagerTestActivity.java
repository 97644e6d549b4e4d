/*
 * Fills the grid with one centred label per app, in the order DrawerHost.drawerOrder gives for
 * LauncherModel.sBgAllApps, and tags each label with its AppInfo2. After every reorder, queueOrder
 * rebuilds the insert and update lists for all positions. The two buttons hand the activity to a
 * ClickRouter and an ActionClickListener.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.data.DrawerResortManager;

import app.launcher.drawer.DrawerHost;
import app.tasks.ActionClickListener;
import app.tasks.ClickRouter;
import model.AppInfo2;

import java.util.ArrayList;

/**
 * The drawer's drag-to-sort screen: the drawer's apps in its order; each drop queues the new places, as
 * inserts for apps not sorted yet and updates for the others, and confirm applies them.
 */
public class DraggableGridViewPagerTestActivity extends Activity {
    public DrawerResortManager resortManager;
    public final ArrayList<DrawerResortManager.SortApps> insertedApps = new ArrayList<>();
    public final ArrayList<DrawerResortManager.SortApps> updatedApps = new ArrayList<>();
    public DraggableGridViewPager grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draggable_sort);
        resortManager = DrawerResortManager.getInstance(this);
        grid = findViewById(R.id.sort_grid);
        for (AppInfo2 app : DrawerHost.drawerOrder(this, LauncherModel.sBgAllApps)) {
            TextView cell = new TextView(this);
            cell.setGravity(Gravity.CENTER);
            cell.setText(app.label);
            // The tag is how queueOrder finds each cell's app after the grid has moved the cells.
            cell.setTag(app);
            grid.addView(cell);
        }
        // Set after the cells are added, so building the grid queues nothing.
        grid.onOrderChanged = this::queueOrder;
        findViewById(R.id.sort_done).setOnClickListener(new ClickRouter(this, 7));
        findViewById(R.id.sort_close).setOnClickListener(new ActionClickListener(this, 4));
    }

    private void queueOrder() {
        // Both lists are rebuilt from scratch on each drop, so only the latest full order is kept,
        // not one entry per move.
        insertedApps.clear();
        updatedApps.clear();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each app is keyed by its flattened component name and queued with its current index.
            // If A is known to the resort manager and B and C are not, the order C, A, B gives
            // inserts C at 0 and B at 2, and an update of A at 1.
            String component = ((AppInfo2) grid.getChildAt(i).getTag()).componentName.flattenToString();
            (resortManager.contains(component) ? updatedApps : insertedApps).add(new DrawerResortManager.SortApps(component, i));
        }
    }
}
