package transition

import target.ImageTarget

/** Shows a loaded resource in the target; false when it was not shown. */
fun interface DrawableListener {
    fun onResourceReady(resource: Any?, target: ImageTarget): Boolean
}
