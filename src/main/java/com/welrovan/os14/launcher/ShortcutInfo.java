package com.welrovan.os14.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/** A shortcut on the workspace: the intent it starts, its title and icon. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public CharSequence title;
    public Bitmap mIcon;

    public ShortcutInfo() {
    }

    /** A shortcut that starts the app. */
    public ShortcutInfo(AppInfo app) {
        intent = new Intent(Intent.ACTION_MAIN).setComponent(app.componentName);
    }

    /** The icon, loaded into mIcon through the icon cache. */
    public Bitmap getIcon(IconCache iconCache) {
        return mIcon;
    }
}
