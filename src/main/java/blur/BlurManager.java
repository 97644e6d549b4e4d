package blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** Keeps the blurred wallpaper and the blur drawables that show it. */
public class BlurManager {
    private static BlurManager sInstance;

    public final ArrayList<BlurDrawable> drawables = new ArrayList<>();
    /** The wallpaper at a small size: drawn scaled up with filtering, it looks blurred. */
    Bitmap blurredWallpaper;
    /** How much the wallpaper is scaled down. */
    static final int SCALE = 8;

    public static synchronized BlurManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BlurManager();
            Drawable wallpaper = WallpaperManager.getInstance(context).peekDrawable();
            if (wallpaper instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) wallpaper).getBitmap();
                sInstance.blurredWallpaper = Bitmap.createScaledBitmap(b, Math.max(1, b.getWidth() / SCALE), Math.max(1, b.getHeight() / SCALE), true);
            }
        }
        return sInstance;
    }
}
