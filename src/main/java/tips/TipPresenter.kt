package tips

import android.view.View

/** Shows a tip on anchorView; callback gets whether tips are enabled. */
class TipPresenter(@JvmField val anchorView: View) {
    @JvmField
    var callback: ((Boolean) -> Unit)? = null
}
