/*
 * Reacts only when a shape button becomes checked and ignores unchecks. It applies the button's
 * option to the fragment's theme, refreshes button states and bitmaps, and records which button is
 * selected. An option with a non-empty key is parsed into a shape drawable. An empty key clears
 * that drawable and, if the option has a shapeItem, makes it the theme's selected shape.
 */
package shape.picker

import android.widget.CompoundButton
import theming.ThemeEditor
import iconshape.ShapePaths

class ShapeCheckListener(
    adapter: PageAdapter,
    val fragment: ShapePickerFragment,
    val pageOffset: Int,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val item = buttonView.tag as ShapeOption
            val key = item.key
            if (key.isNotEmpty()) {
                val drawable = ShapePaths.parseShape(key)
                fragment.theme!!.setShapeDrawable(drawable)
            } else {
                fragment.theme!!.setShapeDrawable(null)
                if (item.shapeItem != null) {
                    val shapeItem = item.shapeItem!!
                    fragment.theme!!.selectedDrawable = null
                    fragment.theme!!.selectedShape = shapeItem
                    fragment.theme!!.selectedShapeIndex =
                        fragment.theme!!.shapes.indexOf(shapeItem)
                    ThemeEditor.tempRect.setEmpty()
                }
            }

            fragment.updateButtonsEnabled(key)

            fragment.loadShapeBitmaps()
            // This is an absolute index across pages: page offset 8 plus position 2 gives 10,
            // which PageAdapter compares against when it rebinds.
            fragment.selectedIndex = pageOffset + position

            // Only one shape button stays checked across all pages
            fragment.checkedButton?.isChecked = false

            // Unchecking the previous button runs its listener with false, which returns at once;
            // this button is stored only after that, so the next check clears it.
            fragment.checkedButton = buttonView
        }
    }
}
