package data

/** Result of one data fetch. */
interface DataListener {
    fun onDataReady(data: Any?)

    fun onLoadFailed(error: Exception?)
}
