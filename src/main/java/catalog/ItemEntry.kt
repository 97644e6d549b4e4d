package catalog

/** An item with the index range it covers in the flat list. */
class ItemEntry(@JvmField val item: Item, @JvmField val startIndex: Int, @JvmField val endIndex: Int) {
    class Item(@JvmField val title: String?, @JvmField val locked: Boolean)
}
