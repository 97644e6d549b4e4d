package app.gallery

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.picker.PickerHost

/** Hands the picked images to the owner's waiting callback. */
class PickedMediaListCallback(val owner: PickerHost) : ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>) {
        if (result.isNotEmpty()) PickerHost.launchers[owner]?.callback?.onPicked(result)
    }
}
