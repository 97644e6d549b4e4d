/*
 * Vertical list layout that allows vertical scrolling only when the owner's items list holds more
 * than three entries.
 */
package app.launcher.drawer;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollLimitedLayoutManager extends LinearLayoutManager {
    public final DrawerHost owner;

    public ScrollLimitedLayoutManager(DrawerHost drawerHost, Context context) {
        super(context);
        owner = drawerHost;
    }

    @Override
    public final boolean canScrollVertically() {
        // With exactly three items, scrolling stays off.
        return this.owner.items.size() > 3;
    }
}
