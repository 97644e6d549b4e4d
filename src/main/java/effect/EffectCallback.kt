package effect

import com.liveeffectlib.JalraRoItem

/** Told which live effect was chosen. */
interface EffectCallback {
    fun onEffectSelected(item: JalraRoItem)
}
