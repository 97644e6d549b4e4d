package shape.picker

import colorpicker.ColorSelectCallback

class ColorSelectListener(val fragment: ShapePickerFragment) : ColorSelectCallback {

    override fun onColorSelected(color: Int) {
        // A picked color always turns the drawable background off before redrawing.
        fragment.theme!!.color = color
        fragment.theme!!.useDrawable = false
        fragment.loadShapeBitmaps()
    }
}
