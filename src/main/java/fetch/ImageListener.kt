/*
 * Receives a loaded bitmap, which may be null.
 */
package fetch

import android.graphics.Bitmap

fun interface ImageListener {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
