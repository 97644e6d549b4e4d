package app.receivers;

import android.app.WallpaperManager;
import android.content.Context;

/** Reads which wallpaper (home or lock) was set most recently. */
public class WallpaperHelper {
    private static final WallpaperHelper INSTANCE = new WallpaperHelper();

    public static WallpaperHelper getInstance() {
        return INSTANCE;
    }

    public WallpaperIds getWallpaperIds(Context context) {
        return new WallpaperIds(WallpaperManager.getInstance(context));
    }

    public static class WallpaperIds {
        private final WallpaperManager manager;

        WallpaperIds(WallpaperManager manager) {
            this.manager = manager;
        }

        /** The id of the wallpaper set for FLAG_SYSTEM (1) or FLAG_LOCK (2); a newer one has a larger id. */
        public int idOf(int which) {
            return manager.getWallpaperId(which);
        }
    }
}
