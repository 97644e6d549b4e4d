package app.resources;

import app.layer.FrameLayer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * Field contents depend on the constructor: two frame layers, or a context,
 * package name and that package's Resources.
 */
public abstract class PackageResourceHolder implements FrameLayer {
    public final Object primary;
    public final Object resources;
    public final Object secondary;

    // A composite is itself a layer: drawing it as a frame draws its two layers.
    public void drawFrame(Rect rect, float xOff, float yOff, float scale, float alpha) { drawAll(xOff, yOff, rect, scale); }

    public void drawAll(float x, float y, Rect rect, float scale) {
        // Needs an instance built from frame layers; otherwise the fields hold a Context and a package name.
        FrameLayer primary = (FrameLayer) this.primary;
        FrameLayer secondary = (FrameLayer) this.secondary;
        // Primary is drawn first so secondary paints over it, both at full alpha.
        if (primary != null) {
            primary.drawFrame(rect, x, y, scale, 1f);
        }
        if (secondary != null) {
            secondary.drawFrame(rect, x, y, scale, 1f);
        }
    }

    public PackageResourceHolder(FrameLayer primary, FrameLayer secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.resources = null;
    }

    public PackageResourceHolder(Context context, String packageName) {
        this.primary = context;
        this.secondary = packageName;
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
            packageName = (String) this.secondary; // stub APK not found, silently ignored
            new StringBuilder("Stub APK for ").append(packageName).append(" not found.");
        } finally {
            // Assigned in finally so the final field is set exactly once; it stays null when the
            // package is missing.
            this.resources = ret;
        }
    }
}
