package beans

import java.io.Serializable

/** A wallpaper of the store's feed. */
class WallpaperInfo : Serializable {
    var id: String = ""
    var name: String = ""
    var likeCount: Int = 0
    var liked: Boolean = false
    /** The picture and its thumbnail on the store server; new ones carry a badge; a live wallpaper's category. */
    var wallpaperUri: String = ""
    var WallpaperThumbUri: String = ""
    var isNew: Boolean = false
    var category: String = ""

    /** The name the picture is kept under in the wallpaper folder once it is on the device. */
    val path: String
        get() = wallpaperUri.substringAfterLast('/')
}
