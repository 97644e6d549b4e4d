package wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.bumptech.glide.request.RequestOptions;

/** A wallpaper at a URL; its bitmap is fetched once and kept. */
public class RemoteWallpaperItem extends WallpaperItem {
    public Bitmap bitmap;
    public Context context;
    public String url;
    public RequestOptions placeholderOptions = new RequestOptions();

    /** The fetched bitmap's size, or null before a fetch succeeded. */
    @Override
    public Point getSize() {
        return bitmap == null ? null : new Point(bitmap.getWidth(), bitmap.getHeight());
    }
}
