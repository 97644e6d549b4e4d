package imagepick

import android.net.Uri

/** Gets the image a picker returned, or null when none was picked. */
interface PickerListener {
    fun onImagePicked(uri: Uri?)
}
