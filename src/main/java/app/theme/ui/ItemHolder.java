package app.theme.ui;

import android.content.Context;

/** The context a wallpaper like is stored in. */
public final class ItemHolder {
    public final Context context;

    public ItemHolder(Context context) {
        this.context = context;
    }
}
