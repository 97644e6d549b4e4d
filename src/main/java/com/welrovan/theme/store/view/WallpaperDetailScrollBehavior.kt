/*
 * The sheet moves only through translationY, from 0 to its height minus its first child's height.
 * Touch down records the pointer and the sheet's offset; moves after that are offsets from those
 * two values.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.tasks.MultiTaskRunnable

/**
 * Bottom-sheet behaviour of the wallpaper detail screen: a vertical drag moves the sheet down (its
 * first row stays in sight) or back up, and on release its scroller settles it at the nearer end.
 */
class WallpaperDetailScrollBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    val scroller = OverScroller(context)
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = ev.y
            startY = child.translationY
        }
        // The drag is taken only after a move passes the touch slop, and only if the down point
        // lay inside the sheet.
        return ev.actionMasked == MotionEvent.ACTION_MOVE && Math.abs(ev.y - downY) > slop &&
            parent.isPointInChildBounds(child, ev.x.toInt(), downY.toInt())
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        // With a 2000 px sheet and a 300 px first row, lowest is 1700, so the first row stays on
        // screen.
        val lowest = (child.height - (child as ViewGroup).getChildAt(0).height).toFloat()
        when (ev.actionMasked) {
            // Clamped, so a drag can never lift the sheet above its rest position or past lowest.
            MotionEvent.ACTION_MOVE -> child.translationY = (startY + ev.y - downY).coerceIn(0f, lowest)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val from = child.translationY.toInt()
                // Snaps to the nearer end: at lowest 1700, an offset of 900 settles at 1700 and
                // 800 settles at 0.
                val to = if (child.translationY > lowest / 2) lowest.toInt() else 0
                scroller.startScroll(0, from, 0, to - from)
                // The scroller only holds the animation; the posted runnable, built with this
                // behaviour and the sheet, runs on the next animation frame.
                child.postOnAnimation(MultiTaskRunnable(this, child))
            }
        }
        // Every event is consumed while the behaviour handles touches.
        return true
    }
}
