/*
 * Starts an image picker on creation and copies the picked image into icon_studio/<imageType> of
 * the external files dir, named by the current time. The fragment shows no window and dismisses
 * itself once the result arrives, whether or not an image was picked.
 */
package dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.gallery.imageselector.ImageSelectContract
import java.io.File

/** Picks an image and copies it into icon_studio/<imageType>/ of the app's external files. */
class ImageSelectDialog : DialogFragment() {
    var imageType = ""

    private val picker = registerForActivityResult(ImageSelectContract(false)) { uri ->
        if (uri != null) {
            val ctx = requireContext()
            val dir = File(ctx.getExternalFilesDir(null), "icon_studio/$imageType").apply { mkdirs() }
            ctx.contentResolver.openInputStream(uri)?.use { input ->
                File(dir, "img_" + System.currentTimeMillis()).outputStream().use { input.copyTo(it) }
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        // Skipped on recreation, so the picker is launched once.
        if (savedInstanceState == null) picker.launch(null)
    }
}
