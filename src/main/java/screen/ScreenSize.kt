/*
 * Reads the system display's width and height in pixels once, when the object is first used.
 */
package screen

import android.content.res.Resources

/** The screen's size in pixels. */
object ScreenSize {
    @JvmField
    val width: Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmField
    val height: Int = Resources.getSystem().displayMetrics.heightPixels
}
