package customize

/** Told how saving a customization ended. */
interface ApplyCallback {
    fun onSuccess()
    fun onError(throwable: Throwable?)
}
