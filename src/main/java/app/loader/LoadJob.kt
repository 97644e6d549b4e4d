/*
 * Holds a shared load's callback entries and a pending count; when decrementPendingCallbacks
 * brings the count to exactly zero, the resource's acquire count drops by one.
 */
package app.loader

import app.request.LoadRequest
import com.bumptech.glide.load.DataSource

/** One load shared by several requests: the resource is held while callbacks are pending. */
class LoadJob(val resource: CountedResource, val dataSource: DataSource?) {
    val callbacks = Callbacks()
    var pendingCallbacks = 0

    fun removeCallback(request: LoadRequest) {
        callbacks.entries.removeAll { it.request == request }
    }

    fun decrementPendingCallbacks() {
        if (--pendingCallbacks == 0) resource.release()
    }

    class Callbacks {
        val entries = ArrayList<CallbackEntry>()
    }

    class CountedResource(val value: Any?) {
        var acquired = 0

        fun acquire() { acquired++ }

        /**
         * A release at zero is ignored, so acquired never goes negative.
         */
        fun release() { if (acquired > 0) acquired-- }
    }
}
