package settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import java.util.ArrayList

/** Gets loaded item and category lists, and reads regions of a decoded image. */
interface ValueListener {
    fun setLists(list: ArrayList<*>?, list2: ArrayList<*>?)
    fun refreshLists(list: ArrayList<*>?, list2: ArrayList<*>?)
    fun onAttach()
    fun getWidth(): Int
    fun getHeight(): Int
    fun decodeRegion(rect: Rect, options: BitmapFactory.Options): Bitmap
}
