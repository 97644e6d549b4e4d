package asset;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Hands a decode result to its callback on the main thread. */
public final class AssetCallbackUtil {
    public static void notifyResult(AssetCallback callback, Bitmap bitmap) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapDecoded(bitmap));
        }
    }
}
