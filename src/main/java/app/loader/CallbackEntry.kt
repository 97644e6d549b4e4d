package app.loader

import app.request.LoadRequest
import java.util.concurrent.Executor

/** A request registered on a job with the executor that calls it back; equal by request. */
class CallbackEntry(val request: LoadRequest, val executor: Executor) {
    override fun equals(other: Any?) = other is CallbackEntry && other.request == request
    override fun hashCode() = request.hashCode()
}
