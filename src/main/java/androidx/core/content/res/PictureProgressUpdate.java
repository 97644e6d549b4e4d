package androidx.core.content.res;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/** A download's progress, run on the UI thread: kind 2 shows it on the detail pager's picture. */
public final class PictureProgressUpdate implements Runnable {
    private final int progress;
    private final int kind;
    private final Object item;

    public PictureProgressUpdate(int progress, int kind, Object item) {
        this.progress = progress;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        ((WallpaperPreviewItemView) item).setProgress(progress);
    }
}
