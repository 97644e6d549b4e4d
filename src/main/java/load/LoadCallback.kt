package load

/** Told how a load ended. */
interface LoadCallback {
    fun onSuccess()

    fun onError(it: Throwable?)
}
