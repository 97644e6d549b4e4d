package seek

import android.widget.SeekBar
import shape.picker.ShapePickerFragment

/** The shape picker's icon-size bar (kind 4): progress p sets the icon scale to (p + 80) / 100 and redraws the previews. */
class ShapeSeekListener(val target: Any, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val fragment = target as ShapePickerFragment
        fragment.theme!!.iconScale = (progress + 80) / 100f
        fragment.loadShapeBitmaps()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
