package app.bitmapsource

import android.net.Uri

/** A wallpaper bitmap read from a content Uri; state tells how far loading got. */
class UriBitmapSource(val uri: Uri) {
    var state = 0
}
