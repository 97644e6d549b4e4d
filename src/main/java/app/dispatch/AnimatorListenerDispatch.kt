package app.dispatch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.welrovan.os14.notificationtoolbar.CleanToastView

/** Kind 1: once the clean toast has hidden, it is detached from its window (message 3). */
class AnimatorListenerDispatch(val view: CleanToastView, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.toastHandler.sendEmptyMessage(3)
    }
}
