package iconshape

import android.graphics.Rect

/** How an icon sits in its shape: scale and offset of its content, the shape, and its opaque bounds. */
class IconMetrics(var scale: Float, val offsetX: Float, val offsetY: Float, val shape: String, val outline: Rect) {
    var flags = 0
    var scaleFactor = 1f
}
