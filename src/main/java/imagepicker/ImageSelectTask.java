package imagepicker;

import com.gallery.imageselector.ImageSelectorActivity;

/** Loads the picker's images, then shows the first (TaskRunnable 13/14). */
public class ImageSelectTask {
    public final ImageSelectorActivity activity;

    public ImageSelectTask(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
