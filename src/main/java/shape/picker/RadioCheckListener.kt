/*
 * Handles a RadioGroup check for one of two screens, chosen by mode. Mode 0 treats target as a
 * ShapePickerFragment: it sets the theme color and the drawable flag from the checked id, then
 * redraws the shape bitmaps. Any other mode treats target as a FolderSuperConfigActivity and
 * switches swipe-up opening. target must match mode, or the cast throws ClassCastException.
 */
package shape.picker

import android.graphics.Color
import android.widget.RadioGroup
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity

class RadioCheckListener(
    val mode: Int,
    val target: Any
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        when (mode) {
            // Shape picker: choose the shape background color
            0 -> {
                val fragment = target as ShapePickerFragment
                // A checked id that matches none of the four shape radios leaves the theme
                // unchanged and does not redraw.
                if (checkId == R.id.radio_shape_black) {
                    fragment.theme!!.color = 0
                    fragment.theme!!.useDrawable = false
                    fragment.loadShapeBitmaps()
                } else if (checkId == R.id.radio_shape_bright) {
                    fragment.theme!!.color = -0x77000001
                    fragment.theme!!.useDrawable = false
                    fragment.loadShapeBitmaps()
                } else if (checkId == R.id.radio_shape_solid_white) {
                    fragment.theme!!.color = Color.WHITE
                    fragment.theme!!.useDrawable = false
                    fragment.loadShapeBitmaps()
                } else if (checkId == R.id.radio_shape_s) {
                    // Only this branch turns useDrawable on; the other three branches clear it
                    // when they set their color.
                    fragment.theme!!.useDrawable = true
                    fragment.theme!!.color = 0x0FF12356
                    fragment.loadShapeBitmaps()
                }
            }
            // Folder settings: toggle opening the folder with a swipe-up gesture
            else -> {
                val activity = target as FolderSuperConfigActivity
                // Any checked id other than radio_swipe_up turns the gesture off; the layout gets
                // the new flag first, and only then is update() called.
                activity.swipeOpenGesture = checkId == R.id.radio_swipe_up
                activity.folderSuperLayout.setSwiperOpen(activity.swipeOpenGesture)
                activity.folderSuperLayout.update()
            }
        }
    }
}
