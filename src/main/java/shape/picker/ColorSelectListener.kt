/*
 * Applies a color chosen in the color dialog to the fragment's theme, turns off the theme
 * drawable, and redraws the shape bitmaps.
 */
package shape.picker

import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment.ColorPickerHubCallback

class ColorSelectListener(val fragment: ShapePickerFragment) : ColorPickerHubCallback {

    override fun onColorSelected(color: Int) {
        fragment.theme!!.color = color
        fragment.theme!!.useDrawable = false
        fragment.loadShapeBitmaps()
    }
}
