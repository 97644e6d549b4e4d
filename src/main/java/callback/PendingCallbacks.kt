package callback

/** Callbacks queued until they are run together; each returns a list. */
class PendingCallbacks {
    var callbacks: List<() -> Any?> = emptyList()
}
