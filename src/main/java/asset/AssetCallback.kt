package asset

/** Gets the result of an asset load; back(null) when nothing was loaded. */
interface AssetCallback {
    fun back(s: String?) {}
}
