package app.receivers;

import android.util.Log;

/** Receives a downloaded wallpaper bitmap with what is needed to apply it. */
public class BitmapCallback {
    public Object loadState;
    public Object editor;
    public Object wallpaperInfo;
    public Object params;

    public void onError(Exception e) {
        Log.e("BitmapCallback", "wallpaper bitmap not loaded", e);
    }
}
