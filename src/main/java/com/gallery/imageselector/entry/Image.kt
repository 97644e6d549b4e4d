package com.gallery.imageselector.entry

import android.net.Uri

/** One picked image or video: file path, time added, display name, size (a video's duration), content Uri. */
class Image() {
    var path: String? = null
    var time = 0L
    var name: String? = null
    var size = 0L
    var uri: Uri? = null

    constructor(path: String?, time: Long, name: String?, size: Long, uri: Uri?) : this() {
        this.path = path
        this.time = time
        this.name = name
        this.size = size
        this.uri = uri
    }
}
