/*
 * Connects a ViewPager to its activity and to a container of tab views. The constructor creates a
 * PagerItemAdapter of kind 0 over this controller and installs it on the pager. It also registers
 * a PageSelectionListener that selects the container child matching the current page.
 */
package app.tasks;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.notificationtoolbar.NotificationToolbarMoreActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ToolbarPagerController {
    public final NotificationToolbarMoreActivity activity;
    public final HashMap<View, Integer> pageIndexes = new HashMap<>();
    public final ViewGroup container;
    public final ArrayList items = new ArrayList();
    public final PagerItemAdapter pagerAdapter;
    public final ArrayList pendingItems = new ArrayList();
    public final ViewPager pager;
    public final ClickRouter refreshCallback = new ClickRouter(this, 4);

    public ToolbarPagerController(final NotificationToolbarMoreActivity activity, final ViewGroup container, final ViewPager pager) {
        super();
        // The adapter is created before activity and container are assigned, so its constructor
        // must not rely on those fields.
        pagerAdapter = new PagerItemAdapter(this, 0);
        this.activity = activity;
        this.container = container;
        this.pager = pager;
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new PageSelectionListener(this));
    }
}
