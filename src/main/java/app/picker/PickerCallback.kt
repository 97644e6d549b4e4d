package app.picker

import android.net.Uri

/** Told of the media the user picked. */
fun interface PickerCallback {
    fun onPicked(uris: List<Uri>)
}
