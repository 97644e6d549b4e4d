package com.welrovan.os14.notificationtoolbar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.tasks.MessageDispatchHandler

/**
 * A toast of a clean's result in its own window: its handler (MessageDispatchHandler 0) shows it on
 * message 1, hides it on 2 and detaches it on 3. No screen of the program shows one yet.
 */
class CleanToastView(context: Context) : FrameLayout(context) {
    val iconView = ImageView(context)
    val titleView = TextView(context)
    val messageView = TextView(context)
    val showAnimator: Animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
    val hideAnimator: Animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    var isShowing = false
    val windowManager: WindowManager = context.getSystemService(WindowManager::class.java)
    val toastHandler: Handler = MessageDispatchHandler(this, 0)
}
