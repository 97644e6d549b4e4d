package app.receivers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.android.wallpaper.model.NetworkWallpaperInfo;

/** Sets a downloaded wallpaper bitmap (params: the WallpaperManager FLAG_ destinations, default both) and reports to state. */
public class ThemeUnzipTask extends AsyncTask<Void, Void, Throwable> {
    private final PrefsEditor editor;
    private final NetworkWallpaperInfo info;
    private final Bitmap bitmap;
    private final Object params;
    private final AssetLoadState state;

    public ThemeUnzipTask(PrefsEditor editor, NetworkWallpaperInfo info, Bitmap bitmap, Object params, AssetLoadState state) {
        this.editor = editor;
        this.info = info;
        this.bitmap = bitmap;
        this.params = params;
        this.state = state;
    }

    @Override
    protected Throwable doInBackground(Void... voids) {
        int which = params instanceof Integer ? (Integer) params : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        try {
            WallpaperManager.getInstance(editor.context).setBitmap(bitmap, null, true, which);
            return null;
        } catch (Exception ex) {
            return ex;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        if (state == null) return;
        if (error == null) state.onSuccess();
        else state.onError(error);
    }
}
