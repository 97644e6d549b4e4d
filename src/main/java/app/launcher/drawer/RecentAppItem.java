package app.launcher.drawer;

import android.graphics.Bitmap;

import com.welrovan.os14.launcher.ShortcutInfo;

/** One app of the recent-apps widget: its shortcut, title, component (or package) and icon. */
public final class RecentAppItem {
    public final ShortcutInfo info;
    public final CharSequence title;
    public final String component;
    public final Bitmap icon;

    public RecentAppItem(ShortcutInfo info, CharSequence title, String component, Bitmap icon) {
        this.info = info;
        this.title = title;
        this.component = component;
        this.icon = icon;
    }
}
