/*
 * Pairs wallpaper colors with an integer id, and the no-argument form sets id 0 and leaves colors
 * null.
 */
package app.dispatch;

import com.android.wallpaper.util.WallpaperColorWrap;

public final class WallpaperColorState {

    public final Integer colorId;
    public WallpaperColorWrap colors;

    public WallpaperColorState() {
        colorId = 0;
    }

    public WallpaperColorState(WallpaperColorWrap colors, Integer colorId) {
        this.colors = colors;
        this.colorId = colorId;
    }
}
