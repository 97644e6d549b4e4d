package clipui;

import com.videoclip.VideoClipActivity;

/** Ends a video export on the UI thread: result 1 is success, 0 failure. */
public final class ExportFinishedTask implements Runnable {
    private final VideoClipActivity activity;
    private final int result;

    public ExportFinishedTask(VideoClipActivity activity, int result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.onExportFinished(result == 1);
    }
}
