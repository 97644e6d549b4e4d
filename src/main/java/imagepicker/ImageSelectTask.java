/*
 * Fills the image picker's items off the UI thread and then posts TaskRunnable with this task's
 * kind to the UI thread. Both branches clear items before adding, and onLoaded replaces the list
 * with the paths of the images it is given.
 */
package imagepicker;

import android.database.Cursor;
import android.provider.MediaStore;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import app.gallery.GifLoadCallback;
import app.tasks.MultiTaskRunnable;
import app.tasks.TaskRunnable;
import imagemodel.ImageItem;

import java.util.ArrayList;

/**
 * Loads the picker's images (its GIFs through MultiTaskRunnable 17 in GIF mode), then shows the
 * first (TaskRunnable 13 on create, 14 on return).
 */
public class ImageSelectTask implements Runnable, GifLoadCallback {
    public final ImageSelectorActivity activity;
    private final int kind;

    public ImageSelectTask(ImageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.gifOnly) {
            // This runs on the calling thread, so the follow-up below is posted only after it
            // returns.
            new MultiTaskRunnable(17, this, activity).run();
        } else {
            // Only the file path column is read, newest images first.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data"}, null, null, "date_added DESC");
            activity.items.clear();
            // A null cursor leaves items cleared and empty, and the follow-up still runs.
            while (cursor != null && cursor.moveToNext()) {
                activity.items.add(new ImageItem(cursor.getString(0)));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        activity.runOnUiThread(new TaskRunnable(this, kind));
    }

    @Override
    public void onLoaded(ArrayList<Image> images) {
        activity.items.clear();
        for (Image image : images) {
            activity.items.add(new ImageItem(image.getPath()));
        }
    }
}
