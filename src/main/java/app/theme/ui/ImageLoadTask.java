/*
 * Downloads and decodes one image off the main thread. On the main thread it puts the result in
 * the adapter's cache under its url and shows it in the target view. The view is held weakly and
 * checked against its tag, so a recycled row is not overwritten.
 */
package app.theme.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/** Loads the image at a url for adapter's image view (imageViewRef), keeping it in the adapter's cache. */
public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final ImageListAdapter adapter;
    public WeakReference imageViewRef;
    private String url;

    public ImageLoadTask(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    protected Bitmap doInBackground(String... urls) {
        // Kept so that onPostExecute can use the same url as the cache key.
        url = urls[0];
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    protected void onPostExecute(Bitmap bitmap) {
        ImageView view = imageViewRef == null ? null : (ImageView) imageViewRef.get();
        if (bitmap == null || adapter.bitmapCache == null) return;
        adapter.bitmapCache.put(url, bitmap);
        // The view's tag must still be this task. A view rebound to another load keeps that load's
        // image, while the bitmap stays cached.
        if (view != null && view.getTag() == this) view.setImageBitmap(bitmap);
    }
}
