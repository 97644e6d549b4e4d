package apply

/** Told when an apply step has finished. */
interface ApplyCallback {
    fun onDone()
}
