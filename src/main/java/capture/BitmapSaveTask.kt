/*
 * A Runnable that draws frameLayout into a bitmap of its full size. It writes the bitmap as a PNG
 * into the app's files folder, named with the current millisecond time, then passes the file to
 * the callback.
 */
package capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import frameedit.FrameSaveCallback
import java.io.File
import java.io.FileOutputStream

/** Renders the frame (its edit borders already hidden in [views]) to <files>/frame_<ms>.png. */
class BitmapSaveTask(val root: View, val frameLayout: View?, val callback: FrameSaveCallback, val views: List<View>) : Runnable {
    override fun run() {
        // This must run after layout: a zero width or height makes createBitmap throw, and a null
        // frameLayout throws at !!.
        val bitmap = Bitmap.createBitmap(frameLayout!!.width, frameLayout.height, Bitmap.Config.ARGB_8888)
        frameLayout.draw(Canvas(bitmap))
        val file = File(root.context.filesDir, "frame_" + System.currentTimeMillis() + ".png")
        // use closes the stream even if compress throws. PNG is lossless, so the quality value 100
        // has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        callback.onSaved(file)
    }
}
