package beans

import java.io.Serializable

/** A wallpaper of the store's feed. */
class WallpaperInfo : Serializable {
    var id: String = ""
    var name: String = ""
    var likeCount: Int = 0
    var liked: Boolean = false
}
