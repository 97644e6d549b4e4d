package com.welrovan.os14.switchwidget.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import dragdrop.DragGridListener

/** A row of grid items that shake once a long press puts them in edit mode. */
class DraggableGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val gridItems = ArrayList<Any>()
    var shaking = false
    private val dragListener = DragGridListener(this)

    init {
        setOnLongClickListener(dragListener)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnLongClickListener(dragListener)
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
