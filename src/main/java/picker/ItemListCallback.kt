package picker

/** Receives the items a picker has loaded. */
interface ItemListCallback {
    fun onItemsLoaded(list: List<*>)
}
