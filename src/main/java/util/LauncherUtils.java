/*
 * A null-safe collection check and a jump from the launcher to the store's detail screen on one
 * wallpaper.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import beans.WallpaperInfo;

import java.util.Collection;

/** Small helpers of the launcher. */
public final class LauncherUtils {
    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** Opens the store's detail pager on the wallpaper. */
    public static void openWallpaperDetail(Context context, WallpaperInfo info) {
        Intent intent = new Intent().setClassName(context, "com.welrovan.theme.store.WallpaperDetailPagerActivity")
                .putExtra("wallpaper_info", info);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
