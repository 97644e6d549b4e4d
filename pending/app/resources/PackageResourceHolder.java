package app.resources;

import app.layer.FrameLayer;
import app.taskholder.TaskHolder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * Field contents depend on the constructor: two frame layers and a TaskHolder, or a context,
 * package name and that package's Resources.
 */
public abstract class PackageResourceHolder {
    public final Object counterReorderRunnable;
    public final Object resources;
    public final Object runnable;

    public abstract void drawFrame(Rect rect, float xOff, float yOff, float s, float a);

    public void drawAll(float x, float y, Rect r, float s) {
        // Needs an instance built from frame layers; otherwise resources holds Resources or null.
        FrameLayer primary = (FrameLayer) ((TaskHolder) this.resources).primary;
        FrameLayer secondary = (FrameLayer) ((TaskHolder) this.resources).secondary;
        // Primary is drawn first so secondary paints over it, both at full alpha.
        if (primary != null) {
            primary.drawFrame(r, x, y, s, 1f);
        }
        if (secondary != null) {
            secondary.drawFrame(r, x, y, s, 1f);
        }
    }

    public PackageResourceHolder(FrameLayer primary, FrameLayer secondary) {
        this.counterReorderRunnable = primary;
        this.runnable = secondary;
        this.resources = new app.taskholder.TaskHolder(10, false);
        ((app.taskholder.TaskHolder) this.resources).primary = primary;
        ((app.taskholder.TaskHolder) this.resources).secondary = secondary;
    }

    public PackageResourceHolder(Context context, String packageName) {
        this.counterReorderRunnable = context;
        this.runnable = packageName;
        Resources ret = null;
        try {
            // A null or empty package name skips the lookup and leaves resources null.
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info;
                info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (info != null) ret = pm.getResourcesForApplication(info);
            }
        } catch (PackageManager.NameNotFoundException e) {
            packageName = (String) this.runnable; // stub APK not found, silently ignored
            new StringBuilder("Stub APK for ").append(packageName).append(" not found.");
        } finally {
            // Assigned in finally so the final field is set exactly once; it stays null when the
            // package is missing.
            this.resources = ret;
        }
    }
}
