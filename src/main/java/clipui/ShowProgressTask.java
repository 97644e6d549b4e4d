package clipui;

import com.videoclip.VideoClipActivity;

/** Shows a video export's progress on the UI thread. */
public final class ShowProgressTask implements Runnable {
    private final VideoClipActivity activity;
    private final double progress;

    public ShowProgressTask(VideoClipActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.showProgress(progress);
    }
}
