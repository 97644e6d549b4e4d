/*
 * Crops the image in WallpaperCropperActivity's crop view, then either returns it to the caller as
 * a cached PNG or applies it as the wallpaper. onPreExecute runs on the main thread: it shows the
 * loading bar, logs an event, and reads the bitmap and the checked radio id from views.
 * doInBackground crops the image, saves or sets it, and records where it came from. onPostExecute
 * hides the bar, then shows a toast or finishes the activity. The bitmap and radioId fields carry
 * the view state from the first step to the second.
 */
package app.theme.ui;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.NetworkUtils;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.util.WallpaperUtils;
import screen.ScreenSize;

import java.io.File;

public final class WallpaperCropTask extends AsyncTask<Void, Integer, Boolean> {
    public final WallpaperCropperActivity activity;
    public final Context context;
    /**
     * Used directly as the wallpaper flag unless it is 1 or 3, which doInBackground handles
     * separately.
     */
    public final int mode;
    public ProgressBar loadingProgress;
    public Bitmap bitmap = null;
    /**
     * Stays -1 until onPreExecute reads the checked button. If it matches neither radio id, no
     * dimensions are suggested and size stays null.
     */
    public int radioId = -1;

    public WallpaperCropTask(WallpaperCropperActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        loadingProgress = activity.findViewById(R.id.loading);
        loadingProgress.setVisibility(View.VISIBLE);
        if (activity.imageUri == null) {
            MobclickThemeReceiver.sendEvent(activity.getApplicationContext(), "theme_wallpaper_click_set_wallpaper");
        } else {
            MobclickThemeReceiver.sendEvent(activity.getApplicationContext(), "theme_mine_click_set_wallpaper");
        }
        try {
            // Views are read here rather than in doInBackground because Android view access
            // belongs on the main thread. A failure leaves bitmap null and radioId at -1.
            bitmap = activity.cropView.getBitmap();
            radioId = activity.radioGroup.getCheckedRadioButtonId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        try {
            bitmap = activity.cropBitmap(bitmap);
            if (activity.returnResult) {
                // Any earlier file at this fixed cache path is deleted first, so the caller only
                // reads this crop.
                String tempPath = context.getCacheDir() + File.separator + "temp_wallpaper.png";
                File f = new File(tempPath);
                if (f.exists()) {
                    f.delete();
                }
                NetworkUtils.saveBitmap(tempPath, bitmap, Bitmap.CompressFormat.PNG);
                activity.setResult(Activity.RESULT_OK);
            } else {
                PointF size = null;
                if (radioId == R.id.radio_home) {
                    size = new PointF(ScreenSize.width, ScreenSize.height);
                    activity.wallpaperManager.suggestDesiredDimensions(ScreenSize.width, ScreenSize.height);
                    WallpaperUtils.saveSuggestWallpaperDimension(activity.getApplicationContext());
                } else if (radioId == R.id.radio_home_lock) {
                    // Example: a 1080x2340 screen gives a 2160x2340 target, twice the width at the
                    // same height.
                    size = new PointF(ScreenSize.width * 2, ScreenSize.height);
                    activity.wallpaperManager.suggestDesiredDimensions(ScreenSize.width * 2, ScreenSize.height);
                    WallpaperUtils.saveSuggestWallpaperDimension(activity.getApplicationContext());
                }
                // Mode 3 applies the bitmap with setBitmap and then again to the lock screen with
                // FLAG_LOCK. Mode 1 uses setBitmap alone.
                if (mode == 3) {
                    activity.wallpaperManager.setBitmap(bitmap);
                    WallpaperUtils.realSetWallpaper(activity, bitmap, size, WallpaperManager.FLAG_LOCK);
                } else if (mode == 1) {
                    activity.wallpaperManager.setBitmap(bitmap);
                } else {
                    WallpaperUtils.realSetWallpaper(activity, bitmap, size, mode);
                }
            }

            // The source is recorded after either path: the picked image URI if there is one,
            // otherwise the cropped bitmap under the wallpaper id.
            if (activity.imageUri != null) {
                WallpaperSetActivity.saveWallpaperUri(activity, activity.imageUri);
            } else {
                if (activity.wallpaperInfo != null) {
                    WallpaperSetActivity.saveWallpaperBitmap(bitmap, activity.wallpaperInfo.wallpaperId);
                }
            }

            return true;
        } catch (OutOfMemoryError error) {
            System.gc();
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        loadingProgress.setVisibility(View.INVISIBLE);
        // With returnResult, the activity finishes whatever the result; otherwise a toast reports
        // success or failure.
        if (!activity.returnResult) {
            if (result) {
                Toast.makeText(activity.getApplicationContext(), R.string.tip_wallpaper_set, Toast.LENGTH_LONG).show();
            } else {
                activity.findViewById(R.id.loading).setVisibility(View.INVISIBLE);
                Toast.makeText(activity.getApplicationContext(), R.string.tip_wallpaper_set_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.finish();
        }
    }
}
