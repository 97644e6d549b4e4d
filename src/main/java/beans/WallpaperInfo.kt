package beans

import java.io.Serializable

/** A wallpaper of the store's feed, or a liked theme shown with it (url: where that preview is served). */
class WallpaperInfo : Serializable {
    var id: String = ""
    var name: String = ""
    var likeCount: Int = 0
    var liked: Boolean = false
    @JvmField
    var url: String? = null
    /** The picture and its thumbnail on the store server; new ones carry a badge; a live wallpaper's category. */
    var wallpaperUri: String = ""
    var WallpaperThumbUri: String = ""
    var isNew: Boolean = false
    var category: String = ""

    /** The name the picture is kept under in the wallpaper folder once it is on the device. */
    val path: String
        get() = wallpaperUri.substringAfterLast('/')

    /** Lets go of the image: the kept file is the list's to read again. */
    fun release() {
        url = null
    }
}
