/*
 * Boxes an int array into a new ArrayList in the same order.
 */
package arrays

object ArrayUtils {
    @JvmStatic
    fun toArrayList(values: IntArray): ArrayList<Int> = values.toCollection(ArrayList())
}
