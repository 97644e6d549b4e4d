/*
 * Hands out preview requests whose task carries a bitmap the size of the widget view. The bitmap
 * is taken from the unused pool when one matches exactly and is created otherwise. It is then
 * filled with one flat colour.
 */
package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collection;

/** Draws widget previews, reusing the bitmaps of previews that are no longer shown. */
public class WidgetPreviewLoader {
    final Collection<Bitmap> mUnusedBitmaps = new ArrayList<>();

    PreviewLoadRequest getPreview(PagedViewWidget widget) {
        // A view not yet laid out measures 0, and createBitmap rejects 0. Clamping turns 0×40 into
        // 1×40.
        int width = Math.max(widget.getWidth(), 1), height = Math.max(widget.getHeight(), 1);
        Bitmap preview = null;
        // Every read and removal on the pool happens under the pool's own lock.
        synchronized (mUnusedBitmaps) {
            for (Bitmap bitmap : mUnusedBitmaps) {
                if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() == width && bitmap.getHeight() == height) {
                    preview = bitmap;
                    break;
                }
            }
            // With no match this is remove(null), which at most drops a null entry.
            mUnusedBitmaps.remove(preview);
        }
        if (preview == null) {
            preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // A reused bitmap is painted over completely, so its earlier content never shows.
        new Canvas(preview).drawColor(0xFF33B5E5);
        PreviewLoadRequest request = new PreviewLoadRequest(this);
        request.mTask.mPreview = preview;
        return request;
    }

    static final class PreviewLoadTask {
        Bitmap mPreview;
        Bitmap mBitmapToRecycle;
    }

    static final class PreviewLoadRequest {
        final WidgetPreviewLoader loader;
        final WidgetPreviewLoader.PreviewLoadTask mTask = new WidgetPreviewLoader.PreviewLoadTask();

        PreviewLoadRequest(WidgetPreviewLoader loader) {
            this.loader = loader;
        }
    }
}
