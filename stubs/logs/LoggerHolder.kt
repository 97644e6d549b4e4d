// Stand-in for droid-dex's logger (not on Maven Central): writes to logcat under its tag.
package logs

import android.util.Log

class LoggerHolder {
    private var tag = "DROID-DEX"

    fun tag(tag: String): LoggerHolder = apply { this.tag = tag }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(tag, message)
    }

    companion object {
        val instance = LoggerHolder()
    }
}
