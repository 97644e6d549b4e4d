package q6

object ListUtils {
    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()
}
