package thumbcache;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Thumbnails already made, by output path. */
public class ThumbnailCache {
    public final HashMap<String, Bitmap> bitmaps = new HashMap<>();
}
