/*
 * Posts download progress for a wallpaper preview to the main thread. Each onProgress call wraps
 * the value and the preview item in a PictureProgressUpdate and passes it to runOnUiThread.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import androidx.core.content.res.PictureProgressUpdate;
import download.ProgressListener;

public final class WallpaperPreviewCallback implements ProgressListener {
    public final WallpaperDetailPagerActivity activity;
    public final WallpaperPreviewItemView previewItem;

    public WallpaperPreviewCallback(WallpaperDetailPagerActivity activity, WallpaperPreviewItemView previewItem) {
        this.activity = activity;
        this.previewItem = previewItem;
    }

    @Override
    public final void onProgress(int progress) {
        activity.runOnUiThread(new PictureProgressUpdate(progress, 2, previewItem));
    }
}
