/*
 * Applies the image shown in WallpaperSetActivity's image view as the wallpaper, off the main
 * thread. onPreExecute shows the loading view, logs which entry point was used, and takes the
 * bitmap from the view's BitmapDrawable. doInBackground crops the bitmap, sets it, records its
 * source and broadcasts an update. The activity's handler gets message 1002 once the wallpaper is
 * set, or 1001 on failure.
 */
package app.theme.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

public final class WallpaperSetTask extends AsyncTask<Void, Integer, Boolean> {
    public final WallpaperSetActivity activity;
    public final Context context;
    public final int mode;
    /**
     * Set on the main thread in onPreExecute and read in doInBackground. It stays null if the
     * drawable is missing or is not a BitmapDrawable.
     */
    public Bitmap bitmap = null;

    public WallpaperSetTask(WallpaperSetActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Show the loading view
        activity.findViewById(R.id.set_loading).setVisibility(View.VISIBLE);
        if (activity.imageUri == null) {
            MobclickThemeReceiver.sendEvent(activity.getApplicationContext(), "theme_wallpaper_click_set_wallpaper");
        } else {
            MobclickThemeReceiver.sendEvent(activity.getApplicationContext(), "theme_mine_click_set_wallpaper");
        }

        try {
            bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        try {
            // The target is twice the display width at full height; for example, 1080x2340 pixels
            // gives 2160x2340.
            PointF size = new PointF(activity.displayMetrics.widthPixels * 2, activity.displayMetrics.heightPixels);
            Bitmap cropped = WallpaperUtils.cropWallpaperBitmap(bitmap, size, null);
            WallpaperUtils.saveSuggestWallpaperDimension(activity);
            // Mode 3 sets the same crop twice, once with FLAG_SYSTEM and once with FLAG_LOCK. Any
            // other mode value is passed straight through as the flag.
            if (mode == 3) {
                WallpaperUtils.realSetWallpaper(activity, cropped, size, WallpaperManager.FLAG_SYSTEM);
                WallpaperUtils.realSetWallpaper(activity, cropped, size, WallpaperManager.FLAG_LOCK);
            } else {
                WallpaperUtils.realSetWallpaper(activity, cropped, size, mode);
            }

            if (activity.handler != null) {
                // 1002 is sent only after the wallpaper calls return, and before the source is
                // recorded and the broadcast goes out.
                activity.handler.sendEmptyMessage(1002);
            }

            // Records the picked URI if there is one, otherwise the cropped bitmap under the
            // wallpaper id.
            if (activity.imageUri != null) {
                WallpaperSetActivity.saveWallpaperUri(activity, activity.imageUri);
            } else {
                if (activity.wallpaperInfo != null) {
                    WallpaperSetActivity.saveWallpaperBitmap(cropped, activity.wallpaperInfo.wallpaperId);
                }
            }

            Intent intent = new Intent("action_theme_install_update");
            // setPackage limits the broadcast to receivers in this app's own package.
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
            return true;
        } catch (OutOfMemoryError error) {
            // Out-of-memory is reported to the activity like any other failure.
            System.gc();
            error.printStackTrace();
            if (activity.handler != null) {
                activity.handler.sendEmptyMessage(1001);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, I/O ones too, is reported to the activity
            if (activity.handler != null) {
                activity.handler.sendEmptyMessage(1001);
            }
        }

        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // The outcome reaches the activity through handler messages; a failure hides the loading view.
        super.onPostExecute(result);
        if (!result) {
            activity.findViewById(R.id.set_loading).setVisibility(View.GONE);
        }
    }
}
