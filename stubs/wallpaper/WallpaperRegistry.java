// Stand-in for the rewarded-unlock ad SDK behind the store's locked items: no ad loads, so there is
// never a config to offer and start() reports nothing.
package wallpaper;

import android.app.Application;
import android.content.Context;

public final class WallpaperRegistry {
    public static final WallpaperConfig DEFAULT = new WallpaperConfig();
    /** The application the SDK was started in; nothing starts it here. */
    public static Application application;
    private static WallpaperRegistry instance;

    public static synchronized WallpaperRegistry getInstance(Context context) {
        if (instance == null) instance = new WallpaperRegistry();
        return instance;
    }

    public WallpaperConfig getConfig(Context context, boolean rewarded) {
        return null;
    }

    public void start(WallpaperConfig config, Context context, Object callback) {
    }
}
