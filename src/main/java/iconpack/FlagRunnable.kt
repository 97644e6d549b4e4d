package iconpack

import tips.TipPresenter
import ui.ActionDispatcher

/** Hands a setting read off the UI thread to the owner on its view's thread; kind 1 is the tip presenter's. */
class FlagRunnable(@JvmField val owner: Any, @JvmField val flag: Boolean, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val presenter = (owner as ActionDispatcher).target as TipPresenter
        presenter.callback?.invoke(flag)
    }
}
