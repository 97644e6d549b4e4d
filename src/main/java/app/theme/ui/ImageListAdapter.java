/*
 * Shows a list of WallpaperInfo items as fixed-height image tiles. For each row, getView tries, in
 * order: a bitmap held in memory under the item's url; the decoded local file at the item's path;
 * an ImageLoadTask that downloads the url, tagged on the ImageView; and finally a bare placeholder
 * background. clearItems releases every item and drops the list, after which getCount reports 0.
 */
package app.theme.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import beans.WallpaperInfo;
import favorite.FavoriteStore;

public final class ImageListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Raw list of WallpaperInfo, indexed by adapter position.
     */
    public ArrayList items;
    public LayoutInflater inflater;
    public int itemHeight;

    /**
     * Maps an item url to its decoded Bitmap. Nothing in this class removes entries.
     */
    public HashMap bitmapCache;

    public ImageListAdapter(Context context, ArrayList items, int itemHeight) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
        this.bitmapCache = new HashMap();
    }

    /**
     * Releases each item, then nulls the inflater and the list. getView needs both, so it must not
     * run after this call.
     */
    public final void clearItems() {
        inflater = null;
        for (WallpaperInfo info : (ArrayList<WallpaperInfo>) items) {
            info.release();
        }
        items.clear();
        items = null;
    }

    /**
     * Decodes the file at info.path but caches it under the url of the item at position i, so info and i
     * must refer to the same item.
     */
    public final void loadLocalBitmap(ImageView imageView, WallpaperInfo info, int i) {
        try {
            String path = info.getPath();
            Bitmap bmp;
            String url = ((WallpaperInfo) this.items.get(i)).url;
            HashMap cache = this.bitmapCache;
            // The cache is checked under the url of position i, and only a miss decodes the file.
            if ((bmp = (Bitmap) cache.get(url)) == null) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    bmp = bitmap;
                    cache.put(url, bitmap);
                } else {
                    bmp = null;
                    // the file could not be decoded, drop it
                    try {
                        // A delete that throws is ignored, and the placeholder is shown either
                        // way.
                        new File(path).delete();
                    } catch (Exception e) {
                    }
                }
            }
            if (bmp == null) {
                imageView.setImageResource(R.drawable.store_default);
            } else {
                imageView.setImageBitmap(bmp);
            }
        } catch (OutOfMemoryError e2) {
            // On running out of memory the placeholder is set as the background, and the image
            // content is left as it was.
            System.gc();
            imageView.setBackgroundResource(R.drawable.store_default);
        }
    }
    public final int getCount() {
        // Reports 0 after clearItems has nulled the list.
        return this.items != null ? this.items.size() : 0;
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // Only newly inflated rows get their height set; recycled rows keep the height they
        // already have.
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.layout_wallpaper_store_list_item, viewGroup, false);
            view.getLayoutParams().height = this.itemHeight;
        }
        WallpaperInfo info = (WallpaperInfo) this.items.get(i);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        try {
            Bitmap bitmap = (Bitmap) this.bitmapCache.get(info.url);
            if (bitmap == null) {
                // The ImageView's tag holds the download started for the item this recycled view
                // last showed. That task is cancelled and its view reference cleared, so its
                // result cannot land on the new item.
                ImageLoadTask task = (ImageLoadTask) imageView.getTag();
                if (task != null) {
                    task.cancel(true);
                    task.imageViewRef = null;
                    imageView.setImageResource(R.drawable.store_default);

                }
                // A file already on disk takes precedence over downloading the url.
                if (FavoriteStore.fileExists(info.getPath())) {
                    loadLocalBitmap(imageView, info, i);
                } else if (info.url != null) {
                    imageView.setImageResource(R.drawable.store_default);
                    ImageLoadTask task2 = new ImageLoadTask(this);
                    // A weak reference, so the pending task does not keep the view alive.
                    task2.imageViewRef = new WeakReference(imageView);
                    task2.execute(new String[]{info.url});
                    imageView.setTag(task2);
                } else {
                    // the previous item's picture goes, leaving the placeholder background
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundResource(R.drawable.store_default);
                }
            } else {
                imageView.setImageBitmap(bitmap);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imageView.setBackgroundResource(R.drawable.store_default);
        } catch (Exception e2) {
            imageView.setBackgroundResource(R.drawable.store_default);
        }
        // The row's tag is the item itself, while the ImageView's tag holds the download task.
        view.setTag(info);
        return view;
    }
}
