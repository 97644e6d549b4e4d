package androidx.core.content.res;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/** A download's progress, run on the UI thread: kind 2 shows it on the detail pager's picture. */
public final class b_2 implements Runnable {
    private final int progress;
    private final int kind;
    private final Object item;

    public b_2(int progress, int kind, Object item) {
        this.progress = progress;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        ((WallpaperPreviewItemView) item).setProgress(progress);
    }
}
