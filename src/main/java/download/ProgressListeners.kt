package download

/** The listeners waiting on downloads, by the download's key. */
object ProgressListeners {
    @JvmField
    val listeners: MutableMap<String, ProgressListener> = HashMap()
}
