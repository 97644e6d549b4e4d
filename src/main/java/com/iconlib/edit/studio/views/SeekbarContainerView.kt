package com.iconlib.edit.studio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import app.tasks.ClickDispatcher
import com.welrovan.os14.launcher.R
import slider.SliderListener

/**
 * A slider for one editor property ([key], android:tag in a layout): each move goes to [listener], an editor
 * slider listener or an adjust one; its reset goes back to the property's default.
 */
class SeekbarContainerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class Binding(val seekBar: SeekBar, val resetButton: Button)

    var key = tag as? String ?: ""
    /** A default given by the caller, or -1 for none. */
    var defaultProgress = -1
    var listener: Any? = null
    val binding = Binding(SeekBar(context), Button(context))

    init {
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.max))
        binding.seekBar.max = attributes.getInt(0, 100)
        attributes.recycle()
        binding.resetButton.setText(R.string.editor_reset)
        binding.resetButton.setOnClickListener(ClickDispatcher(this, 27))
        addView(binding.seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(binding.resetButton)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                when (val l = listener) {
                    is SliderListener -> l.onSliderChanged(key, progress.toFloat())
                    is app.adjust.SliderListener -> l.onValueChanged(key, progress.toFloat())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    companion object {
        /** A column of sliders, one per key (angle 0-360, opacity 0-255, scale 0-200, others 0-100), each telling [listener]. */
        @JvmStatic
        fun column(context: Context, listener: Any, vararg keys: String): LinearLayout {
            val column = LinearLayout(context)
            column.orientation = VERTICAL
            for (key in keys) {
                val slider = SeekbarContainerView(context, null)
                slider.key = key
                slider.binding.seekBar.max = when (key) { "angle" -> 360; "opacity" -> 255; "scale" -> 200; else -> 100 }
                slider.listener = listener
                column.addView(slider)
            }
            return column
        }
    }
}
