package wallpaper;

/** Applies a wallpaper of the registry. */
public interface WallpaperListener {
    void applyWallpaper(Object wallpaper);
}
