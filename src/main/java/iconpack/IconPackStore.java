package iconpack;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import app.task.DeviceFlags;
import com.lib.request.ResourceFiles;

import java.io.IOException;

/** Device facts and helpers the theme and icon-pack screens share. */
public final class IconPackStore {
    /** Views can post work to the next animation frame (API 16+). */
    public static final boolean useAnimationPost = Build.VERSION.SDK_INT >= 16;
    /** This launcher applies a theme's icon pack. */
    public static final boolean isSupported = true;

    /** A lock-screen wallpaper can be set on its own (API 24+). */
    public static boolean canSetLockWallpaper() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /** Sets the system wallpaper from the drawable resId of res. */
    public static void applyWallpaper(Context context, Resources res, int resId) throws IOException {
        WallpaperManager.getInstance(context).setStream(res.openRawResource(resId));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap createIcon(Drawable drawable, Context context) {
        return DeviceFlags.iconToBitmap(drawable, context);
    }

    /** Deletes the icon pack downloaded under packName (a theme's icon_color_adapter_pack). */
    public static void removeIconPack(Context context, String packName) {
        ResourceFiles.getResourceFile(context, "icon_color_adapter_pack", packName).delete();
    }

    /** Asks the system to uninstall the theme package pkg. */
    public static void uninstallPackage(Context context, String pkg) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
