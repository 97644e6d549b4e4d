/*
 * Shows the crop task for the router's wallpaper cropper once a choice in the dialog is clicked,
 * using the clicked item's position as the mode.
 */
package listener;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;

import app.tasks.ClickRouter;
import app.theme.ui.WallpaperCropTask;

/** The crop choice dialog (kind 3): home (mode 1), lock (2) or both (3) for the router's cropper. */
public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final ClickRouter router;
    public final int kind;

    public ItemClickListener(ClickRouter router, int kind) {
        this.router = router;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WallpaperCropperActivity activity = (WallpaperCropperActivity) router.owner;
        // The dialog's item index is zero-based, so which 0 gives mode 1 and which 2 gives mode 3;
        // the task runs on the shared thread pool.
        new WallpaperCropTask(activity, activity, which + 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
