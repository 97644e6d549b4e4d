/*
 * Wraps one full-width SeekBar whose maximum comes from android:max in the layout, with 100 as the
 * default. Every progress change, whether from the user or from code, is passed to the listener
 * together with the view's tag.
 */
package slider

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar

/** An editor slider: a bar from 0 to android:max that tells its listener the slider's type (android:tag) and value on each move. */
class SliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    class Binding(val progressBar: SeekBar)

    val binding = Binding(SeekBar(context))
    var listener: SliderListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.max))
        // Index 0 is android:max, the only attribute requested. The typed array is recycled right
        // after it is read.
        binding.progressBar.max = a.getInt(0, 100)
        a.recycle()
        addView(binding.progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The tag must be a String, or the cast throws. Progress is passed unscaled: 40
                // out of a max of 100 arrives as 40f, not 0.4.
                listener?.onSliderChanged(tag as String, progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
