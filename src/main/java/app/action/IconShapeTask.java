package app.action;

import android.content.Context;

import iconback.IconBackTask;

/** Copies the icon-shape name into its preview entry of the launcher's grid-control provider. */
public class IconShapeTask extends IconBackTask {
    public IconShapeTask(Context key, String authority) {
        super(key, authority);
    }
}
