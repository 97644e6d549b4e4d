package androidx.webkit.internal

import com.android.customization.model.color.ColorPickPanel

/** Posted step of kind: 6 redraws the colour section after a picked colour replaced its selection (backup). */
class d_2(@JvmField val listener: Any?, @JvmField val kind: Int, @JvmField val current: Any?, @JvmField val backup: Any?) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (listener as ColorPickPanel.Listener).controller.optionAdapter.notifyDataSetChanged()
        }
    }
}
