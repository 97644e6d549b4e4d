package callback

/** Told that a step succeeded. */
interface ResultCallback {
    fun onSuccess()
}
