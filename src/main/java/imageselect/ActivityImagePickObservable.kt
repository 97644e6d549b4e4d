package imageselect

import com.welrovan.os14.launcher.widget.NewComposeWidgetView

/** An activity that picks an image from the gallery and hands it to the callback. */
interface ActivityImagePickObservable {
    fun pickImage(callback: NewComposeWidgetView.GalleryPickCallback)
}
