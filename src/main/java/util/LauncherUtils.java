package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import beans.WallpaperInfo;

public class LauncherUtils {
    /** Opens the store's detail pager on the wallpaper. */
    public static void openWallpaperDetail(Context context, WallpaperInfo info) {
        Intent intent = new Intent().setClassName(context, "com.welrovan.theme.store.WallpaperDetailPagerActivity")
                .putExtra("wallpaper_info", info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
