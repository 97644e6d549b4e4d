package app.theme.ui

import android.view.View
import com.welrovan.theme.store.ThemePreviewActivity

/** The end of a theme apply: the progress goes and the preview closes. */
class PreviewRunnable(val activity: ThemePreviewActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.binding.applyingView.visibility = View.GONE
        activity.finish()
    }
}
