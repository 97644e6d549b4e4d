package asset

import android.graphics.Bitmap

/** Gets the result of an asset load; back(null) when nothing was loaded. */
interface AssetCallback {
    fun back(s: String?) {}

    fun onBitmapDecoded(bitmap: Bitmap?) {}
}
