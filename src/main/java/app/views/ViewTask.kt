package app.views

import android.view.View

/** Posted to a view; kind 4 redraws it from the data it holds. */
class ViewTask(val view: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> { view.requestLayout(); view.invalidate() }
        }
    }
}
