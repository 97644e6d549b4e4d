package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;

/** Copies the colour config into its preview entry of the launcher's grid-control provider. */
public class ColorConfigTask {
    public final Context key;
    public final ContentResolver database;

    public ColorConfigTask(Context key) {
        this.key = key;
        this.database = key.getContentResolver();
    }
}
