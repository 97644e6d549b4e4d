package com.material.widget

import android.view.View
import app.tasks.MultiTaskRunnable

/** Debounces clicks: the listener gets one click per delay (MultiTaskRunnable kind 6 delivers it). */
class DelayedClickHandler(var listener: View.OnClickListener?) : View.OnClickListener {
    var pending = false

    override fun onClick(v: View) {
        if (pending) return
        pending = true
        v.postDelayed(MultiTaskRunnable(v, 6, this, false), 300L)
    }
}
