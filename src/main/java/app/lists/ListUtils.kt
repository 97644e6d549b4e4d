/*
 * True only for a non-null collection holding at least one element.
 */
package app.lists

object ListUtils {
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?) = list != null && !list.isEmpty()
}
