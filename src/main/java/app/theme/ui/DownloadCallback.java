/*
 * Forwards download progress to the wallpaper detail pager's UI. Each onProgress call wraps the
 * progress button, the value and the preview item in a ButtonProgressUpdate. It posts that update
 * through runOnUiThread, which runs it at once when already on the main thread.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;
import androidx.profileinstaller.ButtonProgressUpdate;
import download.ProgressListener;

public final class DownloadCallback implements ProgressListener {
    public final WallpaperDetailPagerActivity activity;
    public final DownloadProgressButton button;
    public final WallpaperPreviewItemView previewItem;

    public DownloadCallback(WallpaperDetailPagerActivity activity, DownloadProgressButton button, WallpaperPreviewItemView previewItem) {
        this.activity = activity;
        this.button = button;
        this.previewItem = previewItem;
    }

    @Override
    public final void onProgress(int progress) {
        activity.runOnUiThread(new ButtonProgressUpdate(button, progress, previewItem, 3));
    }
}
