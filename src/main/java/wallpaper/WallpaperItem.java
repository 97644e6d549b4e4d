package wallpaper;

import android.graphics.Point;

/** A wallpaper picture whose size can be read. */
public abstract class WallpaperItem {
    public abstract Point getSize();
}
