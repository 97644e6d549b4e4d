package com.welrovan.os14.blurfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.tasks.ActionClickListener
import app.tasks.MultiTaskRunnable
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.setting.data.SettingData

/** The launcher's first-run teaching overlay: step cards, a subtitle, and a guide at the bottom card joined to the top by a line. */
class TeachingView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Null when the view is created outside a Launcher, because the safe cast gives null instead
     * of throwing.
     */
    @JvmField var launcher: Launcher? = context as? Launcher
    @JvmField var topCard: View? = null
    @JvmField var bottomCard: View? = null
    @JvmField var stepsCard: View? = null
    @JvmField var subtitleView: TextView? = null
    @JvmField var teachingShown = false
    @JvmField var lineView: View = View(context)
    @JvmField var guideView: View = View(context)

    init {
        setBackgroundColor(0xCC000000.toInt())
        inflate(context, R.layout.teaching_view, this)
        topCard = findViewById(R.id.teaching_top_card)
        bottomCard = findViewById(R.id.teaching_bottom_card)
        stepsCard = findViewById(R.id.teaching_steps_card)
        subtitleView = findViewById(R.id.teaching_subtitle)
        findViewById<View>(R.id.teaching_close).setOnClickListener(ActionClickListener(this, 18))
        lineView.setBackgroundColor(0xFFFFFFFF.toInt())
        guideView.setBackgroundColor(0xFFFFFFFF.toInt())
        addView(lineView, LayoutParams(2, 0).apply {
            // 80 dp in pixels, which is 220 px at density 2.75. The line is added with zero
            // height.
            topMargin = (80 * resources.displayMetrics.density).toInt()
            addRule(CENTER_HORIZONTAL)
        })
        addView(guideView, LayoutParams(24, 24).apply { addRule(CENTER_HORIZONTAL) })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // bottomCard must exist in teaching_view, or !! throws on the first layout.
        val guideTop = bottomCard!!.top.toFloat()
        // Comparing first keeps the task from being posted again on every layout pass once the
        // guide is in place.
        if (guideView.translationY != guideTop) {
            guideView.translationY = guideTop
            post(MultiTaskRunnable(22, this, resources.displayMetrics))
        }
    }

    fun hide() {
        visibility = GONE
        Launcher.isShowTeachingView = false
        SettingData.setTeachingShown(context)
    }
}
