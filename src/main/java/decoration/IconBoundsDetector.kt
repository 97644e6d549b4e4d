/*
 * Scans every pixel of a mask and returns, in a one-element array, the smallest rectangle covering
 * all pixels with non-zero alpha. A single shared instance comes from getInstance.
 */
package decoration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect

/** Finds where an icon mask is drawn: the bounds of its non-transparent pixels. */
class IconBoundsDetector private constructor() {
    fun detectBounds(mask: Bitmap): Array<Rect> {
        val w = mask.width
        val h = mask.height
        val pixels = IntArray(w * h)
        mask.getPixels(pixels, 0, w, 0, 0, w, h)
        // This rect starts inverted, so it is empty, and the first opaque pixel's union replaces
        // it. For example, opaque pixels at (1,1) and (2,3) give Rect(1,1,3,4).
        val r = Rect(w, h, 0, 0)
        for (y in 0 until h) for (x in 0 until w) {
            if (pixels[y * w + x] ushr 24 != 0) r.union(x, y, x + 1, y + 1)
        }
        // A fully transparent mask yields the whole bitmap.
        return arrayOf(if (r.isEmpty) Rect(0, 0, w, h) else r)
    }

    companion object {
        private var instance: IconBoundsDetector? = null

        fun getInstance(context: Context): IconBoundsDetector =
            instance ?: IconBoundsDetector().also { instance = it }
    }
}
