package beans

import java.io.Serializable

/** A theme of the store as its catalogue lists it. */
class ThemeDataBeans : Serializable {
    var name: String = ""
    var previewUrl: String? = null
    var isNew: Boolean = false
    var likeCount: Int = 0
}
