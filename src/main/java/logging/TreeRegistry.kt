package logging

import app.dispatch2.MultiTargetWrapper

/** The planted log trees. */
object TreeRegistry {
    @JvmField
    val trees = ArrayList<MultiTargetWrapper>()
}
