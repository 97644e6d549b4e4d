package themestore

/** Told when a background step has finished, with its result text. */
interface BackCallback {
    fun back(s: String?)
}
