package com.liblauncher.wallpaperwall.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/** The wallpaper wall: a live wallpaper that shows the newest picture the preview screen copied into its folder. */
public class WallpaperWallServices extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) draw(getSurfaceHolder());
            }

            private void draw(SurfaceHolder holder) {
                File[] files = getExternalFilesDir(null) == null ? null : new File(getExternalFilesDir(null), "wallpaper_wall").listFiles((d, n) -> n.startsWith("wallpaper_image_"));
                if (files == null || files.length == 0) return;
                File newest = files[0];
                for (File f : files) if (f.lastModified() > newest.lastModified()) newest = f;
                Bitmap bitmap = BitmapFactory.decodeFile(newest.getPath());
                Canvas canvas = holder.lockCanvas();
                if (canvas == null) return;
                if (bitmap != null) canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                holder.unlockCanvasAndPost(canvas);
            }
        };
    }
}
