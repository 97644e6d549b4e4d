/*
 * Keeps the controller's container children in step with the pager. On each page selection, the
 * child whose index equals the page is selected and every other child is deselected.
 */
package app.tasks;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the container child at the selected page index as selected.
 */
public final class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    public final ToolbarPagerController owner;

    @Override
    public final void onPageSelected(final int index) {
        ToolbarPagerController p = owner;
        int child = 0;
        while (true) {
            // With 3 children and page 1 selected, children 0 and 2 are deselected and child 1 is
            // selected. A page index past the last child leaves every child deselected.
            ViewGroup container = p.container;
            if (child >= container.getChildCount()) {
                return;
            }
            container.getChildAt(child).setSelected(child == index);
            child++;
        }
    }

    public PageSelectionListener(final ToolbarPagerController owner) {
        super();
        this.owner = owner;
    }
}
