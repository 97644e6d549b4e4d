package app.gallery

import com.gallery.imageselector.entry.Image

/** Told the GIFs found on the device, newest first. */
fun interface GifLoadCallback {
    fun onLoaded(images: ArrayList<Image>)
}
