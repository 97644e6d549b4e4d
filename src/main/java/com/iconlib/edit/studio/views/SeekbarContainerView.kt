package com.iconlib.edit.studio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar

/** A slider for one editor property ([key]); its reset goes back to the property's default. */
class SeekbarContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    class Binding(val seekBar: SeekBar)

    var key = ""
    /** A default given by the caller, or -1 for none. */
    var defaultProgress = -1
    val binding = Binding(SeekBar(context))

    init {
        addView(binding.seekBar)
    }
}
