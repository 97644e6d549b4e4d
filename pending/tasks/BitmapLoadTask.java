package tasks;

import android.graphics.Bitmap;
import android.graphics.Rect;

import asset.AssetCallback;
import asset.AssetCallbackUtil;

/** Kind 8: crops a fully decoded bitmap to the requested region and hands it to the callback. */
public final class BitmapLoadTask implements Runnable {
    private final Object owner;
    private final AssetCallback callback;
    private final Bitmap bitmap;
    private final Rect bounds;
    private final int kind;

    public BitmapLoadTask(Object owner, AssetCallback callback, Bitmap bitmap, Rect bounds, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bitmap region = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
        AssetCallbackUtil.notifyResult(callback, region);
    }
}
