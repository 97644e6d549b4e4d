/*
 * Copies any collection into a new ArrayList, keeping its iteration order.
 */
package collection

object CollectionUtils {
    @JvmStatic
    fun <T> toMutableList(items: Collection<T>): MutableList<T> = ArrayList(items)
}
