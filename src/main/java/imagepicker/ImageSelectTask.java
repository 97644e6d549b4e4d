package imagepicker;

import android.database.Cursor;
import android.provider.MediaStore;

import com.gallery.imageselector.ImageSelectorActivity;

import app.tasks.TaskRunnable;
import imagemodel.ImageItem;

/** Loads the picker's images, then shows the first (TaskRunnable 13 on create, 14 on return). */
public class ImageSelectTask implements Runnable {
    public final ImageSelectorActivity activity;
    private final int kind;

    public ImageSelectTask(ImageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, "date_added DESC");
        activity.items.clear();
        while (cursor != null && cursor.moveToNext()) {
            activity.items.add(new ImageItem(cursor.getString(0)));
        }
        if (cursor != null) {
            cursor.close();
        }
        activity.runOnUiThread(new TaskRunnable(this, kind));
    }
}
