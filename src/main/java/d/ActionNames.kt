package d

object ActionNames {
    /** The two strings joined, first then second. */
    @JvmStatic
    fun concat(first: String?, second: String?): String = "$first$second"
}
