package com.welrovan.os14.blurfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.welrovan.os14.launcher.Launcher

/** The launcher's first-run teaching overlay: step cards, a subtitle and a guide line. */
class TeachingView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    @JvmField var launcher: Launcher? = context as? Launcher
    @JvmField var topCard: View? = null
    @JvmField var bottomCard: View? = null
    @JvmField var stepsCard: View? = null
    @JvmField var subtitleView: TextView? = null
    @JvmField var teachingShown = false
    @JvmField var lineView: View = View(context)
    @JvmField var guideView: View = View(context)

    init {
        addView(lineView, LayoutParams(2, 0))
        addView(guideView)
    }

    fun hide() {
        visibility = GONE
        Launcher.isShowTeachingView = false
    }
}
