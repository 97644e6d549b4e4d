package wallpaper;

/** A wallpaper step that ends by applying through its listener. */
public class WallpaperTask {
    public final WallpaperListener listener;

    public WallpaperTask(WallpaperListener listener) {
        this.listener = listener;
    }
}
