package sessions

import transition.DrawableListener

/** Gives the session for an id. */
interface SessionFactory {
    fun createSession(id: Int, flag: Boolean): DrawableListener
}
