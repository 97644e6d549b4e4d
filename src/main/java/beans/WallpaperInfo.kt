package beans

import java.io.Serializable

/** A wallpaper of the store's feed; url is where its image is served, path where it is kept on the device. */
class WallpaperInfo : Serializable {
    var id: String = ""
    var name: String = ""
    var likeCount: Int = 0
    var liked: Boolean = false
    @JvmField
    var url: String? = null
    @JvmField
    var path: String = ""

    /** Lets go of the image: the kept file is the list's to read again. */
    fun release() {
        url = null
    }
}
