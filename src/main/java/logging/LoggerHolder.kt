package logging

import app.dispatch2.MultiTargetWrapper

/** The app's log: a Timber-like fan-out (MultiTargetWrapper kind 13) whose tag is set per thread. */
object LoggerHolder {
    @JvmField
    val logger = MultiTargetWrapper(13)
}
