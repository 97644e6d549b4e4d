/*
 * Notifies the activity's grid adapter of a data change whenever a page is selected, so the grid's
 * views are rebuilt; the selected index itself is not used.
 */
package app.tasks;

import android.widget.BaseAdapter;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.notificationtoolbar.NotificationToolbarMoreActivity;

/**
 * Refreshes the activity's adapter when another page is selected.
 */
public final class ToolbarPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final NotificationToolbarMoreActivity activity;

    @Override
    public final void onPageSelected(final int index) {

        final BaseAdapter adapter = activity.gridAdapter;
        // The adapter may not be set yet, and a selection made before then is ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ToolbarPageChangeListener(final NotificationToolbarMoreActivity activity) {
        super();
        this.activity = activity;
    }
}
