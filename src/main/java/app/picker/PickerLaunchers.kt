package app.picker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

/** An owner's picker launcher and the callback waiting for its result. */
class PickerLaunchers {
    var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    var callback: PickerCallback? = null
}
