package livepreview;

import android.app.Activity;

/** Applies the preview of activity (TaskRunnable 23). */
public class PreviewTask {
    public final Activity activity;

    public PreviewTask(Activity activity) {
        this.activity = activity;
    }
}
