package session

import target.ImageTarget
import transition.DrawableListener

/** A load's transition of the given kind; shared serves memory-cache loads. Neither animates: the target shows the resource itself. */
class SessionHolder(@JvmField val kind: Int) : DrawableListener {
    override fun onResourceReady(resource: Any?, target: ImageTarget): Boolean = false

    companion object {
        @JvmField
        val shared = SessionHolder(0)
    }
}
