package app.media

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.picker.PickerHost

/** Hands the picked image (none when the user backs out) to the owner's waiting callback. */
class PickedMediaCallback(val owner: PickerHost) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result != null) PickerHost.launchers[owner]?.callback?.onPicked(listOf(result))
    }
}
