/*
 * A null-safe check: false for null or empty, true otherwise.
 */
package collection

object ListUtils {
    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()
}
