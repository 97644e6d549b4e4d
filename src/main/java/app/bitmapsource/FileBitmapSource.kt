package app.bitmapsource

import java.io.File

/** A wallpaper bitmap read from a file; state tells how far loading got. */
class FileBitmapSource(val file: File) {
    var state = 0
}
