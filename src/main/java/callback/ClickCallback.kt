package callback

/** A one-argument callback. */
interface ClickCallback {
    operator fun invoke(arg: Any?): Any?
}
