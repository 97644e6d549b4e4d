package session

import transition.DrawableListener

/** A session of the given kind; shared is the one all index-5 callers use. */
class SessionHolder(@JvmField val kind: Int) : DrawableListener {
    companion object {
        @JvmField
        val shared = SessionHolder(0)
    }
}
