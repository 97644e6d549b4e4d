package target

import android.view.View

/** A view an image is shown in. */
interface ImageTarget {
    val view: View
}
