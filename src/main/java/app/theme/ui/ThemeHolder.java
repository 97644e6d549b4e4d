package app.theme.ui;

import android.content.Context;

/** The screen a theme like is made from. */
public final class ThemeHolder {
    public final Context activity;

    public ThemeHolder(Context activity) {
        this.activity = activity;
    }
}
