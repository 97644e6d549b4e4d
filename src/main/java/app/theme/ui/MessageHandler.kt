/*
 * A Handler on the given Looper whose handleMessage only defers to the base class.
 */
package app.theme.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

class MessageHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
