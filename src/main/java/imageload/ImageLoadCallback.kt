/*
 * Glide listener for one preview ImageView: a failed load clears the view, and a loaded image is
 * set as usual.
 */
package imageload

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide listener of a preview: a failed load leaves the view empty. */
class ImageLoadCallback(val imageView: ImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(null)
        // Returning true marks the failure as handled, so Glide doesn't pass it to the target or
        // show an error drawable.
        return true
    }

    /**
     * Returning false lets Glide put the image on the target itself.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}
