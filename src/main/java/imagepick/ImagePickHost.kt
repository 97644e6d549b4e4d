package imagepick

import android.net.Uri

/** An activity that picks an image and takes the result itself. */
interface ImagePickHost {
    fun onImagePicked(uri: Uri?)
}
