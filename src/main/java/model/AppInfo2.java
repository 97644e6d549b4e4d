package model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

import java.util.ArrayList;

/** An app offered by the app picker, and whether it is picked. */
public class AppInfo2 {
    /** The apps last listed, kept for the next picker. */
    public static final ArrayList<AppInfo2> cache = new ArrayList<>();

    public final String label;
    public Bitmap icon;
    public final String packageName;
    public final UserHandle user;
    public final Intent intent;
    public final ComponentName componentName;
    public boolean selected;

    public AppInfo2(String label, Bitmap icon, String packageName, UserHandle user, Intent intent, ComponentName componentName) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.user = user;
        this.intent = intent;
        this.componentName = componentName;
    }
}
