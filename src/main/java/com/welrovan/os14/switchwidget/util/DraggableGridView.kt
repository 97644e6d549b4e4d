package com.welrovan.os14.switchwidget.util

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import dragdrop.DragGridListener

/** Grid of switch items that shake while in edit mode. */
class DraggableGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val gridItems = ArrayList<Any>()
    var shaking = false

    init {
        setOnLongClickListener(DragGridListener(this))
    }

    fun onShakeStarted() {
        shaking = true
    }

    companion object {
        @JvmField
        var shakeAngle = 2f

        @JvmStatic
        fun createShakeAnimation(): Animation = RotateAnimation(-shakeAngle, shakeAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 100
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }
}
