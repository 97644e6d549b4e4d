package app.tasks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.welrovan.os14.notificationtoolbar.CleanToastView

/** Kind 0: once the clean toast has shown, it starts hiding (message 2) two seconds later. */
class ToastAnimatorListener(val view: CleanToastView, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.toastHandler.sendEmptyMessageDelayed(2, 2000)
    }
}
