package androidx.profileinstaller;

import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/** A download's progress, run on the UI thread: kind 3 shows it on the detail pager's button and on the picture being downloaded. */
public final class ButtonProgressUpdate implements Runnable {
    private final Object target;
    private final int progress;
    private final Object item;
    private final int kind;

    public ButtonProgressUpdate(Object target, int progress, Object item, int kind) {
        this.target = target;
        this.progress = progress;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadProgressButton button = (DownloadProgressButton) target;
        button.setState(1);
        button.setProgress(progress);
        button.setProgressText("", progress);
        ((WallpaperPreviewItemView) item).setProgress(progress);
    }
}
